/*
 * Adds no members; a level carries only what BaseModel provides.
 */
package oracle.olap.model;

public class LevelDO extends BaseModel 
{
}
