// Stand-in for the OLAP API's cube organization (oracle.olapi.metadata.deployment.CubeOrganization):
// how a cube is stored. This class itself stands for any organization other than an analytic workspace.
package oracle.olapi.metadata.deployment;

public class CubeOrganization
{
    public CubeOrganization()
    {
    }
}
