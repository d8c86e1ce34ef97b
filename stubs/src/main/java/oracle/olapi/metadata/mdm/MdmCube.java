// Stand-in for the OLAP API's cube node (oracle.olapi.metadata.mdm.MdmCube): its name and its
// organization.
package oracle.olapi.metadata.mdm;

import oracle.olapi.metadata.deployment.CubeOrganization;

public class MdmCube
{
    public MdmCube(String name, CubeOrganization organization)
    {
        m_name = name;
        m_organization = organization;
    }

    public String getName()
    {
        return m_name;
    }

    public CubeOrganization getOrganization()
    {
        return m_organization;
    }

    private String m_name;
    private CubeOrganization m_organization;
}
