// Stand-in for the OLAP API's organization of a cube stored in an analytic workspace
// (oracle.olapi.metadata.deployment.AWCubeOrganization): it gives that workspace.
package oracle.olapi.metadata.deployment;

public class AWCubeOrganization extends CubeOrganization
{
    public AWCubeOrganization(AW aw)
    {
        m_aw = aw;
    }

    public AW getAW()
    {
        return m_aw;
    }

    private AW m_aw;
}
