// Stand-in for Oracle's Universal Connection Pool data source (oracle.ucp.jdbc.PoolDataSource):
// the URL of the database it connects to.
package oracle.ucp.jdbc;

public interface PoolDataSource
{
    String getURL();
}
