// Stand-in for the OLAP API's analytic workspace node (oracle.olapi.metadata.deployment.AW): its
// name and its owner's name.
package oracle.olapi.metadata.deployment;

public class AW
{
    public AW(String name, String ownerName)
    {
        m_name = name;
        m_owner = new Owner(ownerName);
    }

    public String getName()
    {
        return m_name;
    }

    public Owner getOwner()
    {
        return m_owner;
    }

    /**
     * The user that owns the analytic workspace.
     */
    public static class Owner
    {
        public Owner(String name)
        {
            m_name = name;
        }

        public String getName()
        {
            return m_name;
        }

        private String m_name;
    }

    private String m_name;
    private Owner m_owner;
}
