// Stand-in for AWM's oracle.AWXML.AW: a type only, named in the AWMPlugin methods.
package oracle.AWXML;

public class AW
{
}
