package oracle.obiee.generator;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Emits three statements from one object: a role on the dimension table, a role on the cube table,
 * and a role relationship joining the two roles. They take three consecutive upgrade IDs, starting
 * at this object's own.
 */
public class LogicalJoin extends Declaration {

	private static Map<Long, LogicalJoin> upgradeIDTable = new HashMap<Long, LogicalJoin>();

	private ExtendedIdentifier m_roleRelationshipName;
	private ExtendedIdentifier m_roleDimensionTableName;
	private ExtendedIdentifier m_dimensionTableName;
	private ExtendedIdentifier m_roleCubeTableName;
	private ExtendedIdentifier m_cubeTableName;

	public LogicalJoin(long upID) {
		super(upID);
	}


	/**
	 * Has the same effect as clearMap: both empty the upgrade-ID registry, so a later create may
	 * reuse any ID.
	 */
	public static void resetLogicalJoinClasses()
	{
		upgradeIDTable.clear();
	}

	public static LogicalJoin get(Long upID) {
		return upgradeIDTable.get(upID);
	}

	/**
	 * Throws if upID is already registered. Only upID itself is entered. The printed IDs of two
	 * joins stay distinct only if their upgrade IDs differ by at least 3.
	 */
	public static LogicalJoin create(Long upID) {
		LogicalJoin obj = get(upID);
		if (obj != null) {
			throw new IllegalArgumentException(obj.getClass().getName()
					+ " upgrade ID " + upID + " exists");
		}
		obj = new LogicalJoin(upID);
		upgradeIDTable.put(upID, obj);
		return obj;
	}
	
	public static void clearMap()
	{
		upgradeIDTable.clear();
	}

	public void setRoleRelationshipName(ExtendedIdentifier roleRelationshipName) {
		this.m_roleRelationshipName = roleRelationshipName;
	}

	public void setRoleDimensionTableName (ExtendedIdentifier roleDimensionTableName) {
		this.m_roleDimensionTableName = roleDimensionTableName;
	}

	public void setRoleCubeTableName (ExtendedIdentifier roleCubeTableName) {
		this.m_roleCubeTableName = roleCubeTableName;
	}
	public void setDimensionTableName (ExtendedIdentifier dimensionTableName) {
		this.m_dimensionTableName = dimensionTableName;
	}

	public void setCubeTableName (ExtendedIdentifier cubeTableName) {
		this.m_cubeTableName = cubeTableName;
	}

	@Override
	protected void printQualifiedName(PrintWriter out){
		out.print(getIdentifier().getQualifiedName());
	}

	/*
	 * DECLARE ROLE xxx.dim.[Dim1] AS [Dim1]
	 UPGRADE ID 64
	 ON ENTITY xxx.dim.[Dim1] MULTIPLICITY ZERO TO ONE
	 PRIVILEGES(READ);

	 DECLARE ROLE xxx.fact.[Fact1] AS [Fact1]
	 UPGRADE ID 65
	 ON ENTITY xxx.fact.[Fact1] MULTIPLICITY ZERO TO MANY
	 PRIVILEGES(READ) ;

	 DECLARE ROLE RELATIONSHIP xxx.dim.[Dim1]
	 AS [Dim1] UPGRADE ID 66 ON (xxx.dim.[Dim1], xxx.fact.[Fact1])
	 PRIVILEGES(READ);
	 */


	@Override
	public void print(PrintWriter out) {
		// All five names must be set before printing; any null one throws NullPointerException.
		out.print("DECLARE ROLE ");
		m_roleDimensionTableName.print(out);
		out.print(" AS " + m_roleDimensionTableName.getBusinessName());
		out.print(" UPGRADE ID "+getUpgradeID());
		out.print(" ON ENTITY ");
		m_dimensionTableName.print(out);
		out.print(" MULTIPLICITY ZERO TO ONE \n");  // TODO: hard coded the Multiplicity part
		out.print("PRIVILEGES(READ)");     // TODO: hard coded the PRIVILEGES part
		out.print(";\n");	

		out.print("DECLARE ROLE ");
		m_roleCubeTableName.print(out);
		out.print(" AS " + m_roleCubeTableName.getBusinessName());
		// The second role takes upgrade ID + 1. For example, ID 64 prints roles 64 and 65 and
		// relationship 66, as in the sample above.
		out.print(" UPGRADE ID "+(getUpgradeID()+1));
		out.print(" ON ENTITY ");
		m_cubeTableName.print(out);
		out.print(" MULTIPLICITY ZERO TO MANY \n");  // TODO: hard coded the Multiplicity part
		out.print("PRIVILEGES(READ)");     // TODO: hard coded the PRIVILEGES part
		out.print(";\n");	


		out.print("DECLARE ROLE RELATIONSHIP ");
		m_roleRelationshipName.print(out);
		out.print(" AS " + m_roleRelationshipName.getBusinessName());
		out.print(" UPGRADE ID "+(getUpgradeID()+2));    // TODO: hard coded the UGID part
		
		// The relationship joins the two role names, not the underlying dimension and cube tables.
		out.print(" ON (\n");
		m_roleDimensionTableName.print(out);
		out.print(", \n");
		m_roleCubeTableName.print(out);
		out.print(") \n ");
		out.print("PRIVILEGES(READ);\n");    
	}
}
