package oracle.olap.provider;

/**
 * BaseProvider class. Common base of the provider components, which
 * populate the AWM DO, the top-level data object structure holding the
 * metadata necessary to generate a UDML script.
 */
abstract class BaseProvider
{
}
