package oracle.test;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;

import oracle.olap.model.AwmDO;
import oracle.olap.model.ColumnDO;
import oracle.olap.model.CubeDO;
import oracle.olap.model.CubeViewDO;
import oracle.olap.model.DimensionDO;
import oracle.olap.model.DimensionViewDO;
import oracle.olap.model.HierarchyDO;
import oracle.olap.model.HierarchyLevelDO;
import oracle.olap.model.MeasureDO;

/**
 * Writes a plain text report of the analytic workspace that was read, to <AW name>_TEST.txt in
 * the working directory. OlapOBIEEGenerator.generate calls openTestFile, showSummary,
 * checkDimensions, checkCubes and closeTestFile after every export.
 *
 * For each dimension and cube the report lists what the export rests on, and a line starting
 * with "MISSING:" for each part of it that is not there. The model is only read: nothing is
 * set or computed on it.
 */
public class OlapTester
{
  public OlapTester()
  {
  }

  /**
   * Replaces any report of an earlier export of the same workspace. If the file cannot be
   * opened, the other methods write nothing.
   */
  public void openTestFile(String awName)
  {
    try
    {
      m_testWriter = new PrintWriter( awName + TEST_FILE_SUFFIX );
      m_testWriter.println( "OLAP test report for analytic workspace " + awName );
      m_testWriter.println( "Written " + new Date().toString() );
      m_testWriter.println();
    }
    catch ( IOException ioe )
    {
      m_testWriter = null;
    }
  }

  /**
   * The counts of dimensions and cubes and how many are valid. A cube is valid only when its
   * own flag and all of its dimensions are, as CubeDO.getValidState decides.
   */
  public void showSummary(AwmDO awmDO)
  {
    if( m_testWriter == null )
      return;

    ArrayList<DimensionDO> dimList = awmDO.getDimensions();
    int validDimCount = 0;
    for( DimensionDO dimensionDO : dimList )
    {
      if( dimensionDO.getValidState() )
        validDimCount++;
    }

    ArrayList<CubeDO> cubeList = awmDO.getCubes();
    int validCubeCount = 0;
    int selectedCubeCount = 0;
    for( CubeDO cubeDO : cubeList )
    {
      if( cubeDO.getValidState() )
        validCubeCount++;
      if( cubeDO.isSelected() )
        selectedCubeCount++;
    }

    m_testWriter.println( "SUMMARY" );
    m_testWriter.println( "  Analytic workspace: " + awmDO.getName() + ", owner " + awmDO.getUserName() );
    m_testWriter.println( "  Dimensions: " + dimList.size() + " read, " + validDimCount + " valid, " +
                          ( dimList.size() - validDimCount ) + " invalid" );
    m_testWriter.println( "  Cubes: " + cubeList.size() + " read, " + validCubeCount + " valid, " +
                          ( cubeList.size() - validCubeCount ) + " invalid" );
    m_testWriter.println( "  Cubes selected for this export: " + selectedCubeCount );
    m_testWriter.println();
  }

  /**
   * For each dimension: its valid state, hierarchies and levels, and its dimension and hierarchy
   * views with their key columns, which the physical tables and keys of the export are made of.
   */
  public void checkDimensions(AwmDO awmDO)
  {
    if( m_testWriter == null )
      return;

    m_testWriter.println( "DIMENSIONS" );
    m_testWriter.println();

    for( DimensionDO dimensionDO : awmDO.getDimensions() )
    {
      ArrayList<String> missingList = new ArrayList<String>();

      m_testWriter.println( "Dimension " + dimensionDO.getName() + " (" + validText( dimensionDO.getValidState() ) + ")" );
      m_testWriter.println( "  Type: " + dimensionDO.getType() );
      m_testWriter.println( "  Selected for this export: " + yesNoText( dimensionDO.isSelected() ) );

      // Hierarchies and their levels
      String defaultHierarchyName = dimensionDO.getDefaultHierarchyName();
      m_testWriter.println( "  Default hierarchy: " + defaultHierarchyName );
      if( defaultHierarchyName == null || defaultHierarchyName.length() == 0 )
      {
        missingList.add( "default hierarchy" );
      }
      else if( dimensionDO.getHierarchyLevelNames( defaultHierarchyName ).size() == 0 )
      {
        missingList.add( "levels of the default hierarchy " + defaultHierarchyName );
      }

      // The export uses the hierarchies whose levels the reader marked as included.
      ArrayList<String> exportedHierarchyNames = new ArrayList<String>();
      for( HierarchyLevelDO hierLevelDO : dimensionDO.getParticipatingHiearchyLevelDOs() )
      {
        if( !exportedHierarchyNames.contains( hierLevelDO.getHierarchyName() ) )
          exportedHierarchyNames.add( hierLevelDO.getHierarchyName() );
      }

      ArrayList<HierarchyDO> hierList = dimensionDO.getHierarchyDOs();
      m_testWriter.println( "  Hierarchies: " + hierList.size() );
      if( hierList.size() == 0 )
        missingList.add( "hierarchies" );
      for( HierarchyDO hierDO : hierList )
      {
        // Levels are listed from the top down, in the order of the hierarchy level list.
        String exportedText = exportedHierarchyNames.contains( hierDO.getName() ) ? ", exported" : "";
        m_testWriter.println( "    " + hierDO.getName() + " (" + hierDO.getType() + exportedText + "): levels " +
                              namesText( dimensionDO.getHierarchyLevelNames( hierDO.getName() ) ) );
      }

      ArrayList<String> levelNames = dimensionDO.getDimensionLevelNames();
      m_testWriter.println( "  Levels: " + levelNames.size() + " (" + namesText( levelNames ) + ")" );
      if( levelNames.size() == 0 )
        missingList.add( "levels" );

      // Views and key columns
      ArrayList<DimensionViewDO> dimViewList = dimensionDO.getDimensionMapDO().getDimensionViews();
      m_testWriter.println( "  Dimension views: " + dimViewList.size() );
      if( dimViewList.size() == 0 )
        missingList.add( "dimension view" );
      for( DimensionViewDO dimViewDO : dimViewList )
      {
        ColumnDO keyColumnDO = dimViewDO.getKeyColumnDO();
        m_testWriter.println( "    " + dimViewDO.getName() + ", key column " + columnText( keyColumnDO ) );
        if( keyColumnDO == null )
          missingList.add( "key column of dimension view " + dimViewDO.getName() );
      }

      ArrayList<DimensionViewDO> hierViewList = dimensionDO.getDimensionMapDO().getHierarchyViews();
      m_testWriter.println( "  Hierarchy views: " + hierViewList.size() );
      for( DimensionViewDO hierViewDO : hierViewList )
      {
        ColumnDO keyColumnDO = hierViewDO.getKeyColumnDO();
        m_testWriter.println( "    " + hierViewDO.getName() + " for hierarchy " + hierViewDO.getHierarchyName() +
                              ", key column " + columnText( keyColumnDO ) );
        if( keyColumnDO == null )
          missingList.add( "key column of hierarchy view " + hierViewDO.getName() );
      }
      // Every exported hierarchy is joined to the cubes through its hierarchy view.
      for( String hierarchyName : exportedHierarchyNames )
      {
        if( dimensionDO.getHierarchViewName( hierarchyName ) == null )
          missingList.add( "hierarchy view of hierarchy " + hierarchyName );
      }

      writeMissing( missingList );
      if( !dimensionDO.getValidState() )
      {
        m_testWriter.println( "  No UDML is generated for this dimension or the cubes it dimensions; " +
                              "obieerun.log gives the reasons." );
      }
      m_testWriter.println();
    }
  }

  /**
   * For each cube: its valid state, measures, dimensionality, and its cube views with the key
   * column of each dimension, which the fact table and its foreign keys are made of.
   */
  public void checkCubes(AwmDO awmDO)
  {
    if( m_testWriter == null )
      return;

    m_testWriter.println( "CUBES" );
    m_testWriter.println();

    for( CubeDO cubeDO : awmDO.getCubes() )
    {
      ArrayList<String> missingList = new ArrayList<String>();

      m_testWriter.println( "Cube " + cubeDO.getName() + " (" + validText( cubeDO.getValidState() ) + ")" );
      m_testWriter.println( "  Selected for this export: " + yesNoText( cubeDO.isSelected() ) );

      // Measures. A null list counts as no measures, as in CubeProvider.
      ArrayList<MeasureDO> measureList = cubeDO.getMeasureDOs();
      if( measureList == null || measureList.size() == 0 )
      {
        m_testWriter.println( "  Measures: 0" );
        missingList.add( "measures" );
      }
      else
      {
        m_testWriter.println( "  Measures: " + measureList.size() );
        for( MeasureDO measureDO : measureList )
        {
          m_testWriter.println( "    " + measureDO.getName() + " (" + measureDO.getMeasureType() + ", " +
                                measureDO.getMeasureDataType() + ")" );
        }
      }

      // Dimensionality
      ArrayList<DimensionDO> dimensionality = cubeDO.getCubeDimensionality();
      m_testWriter.println( "  Dimensionality: " + dimensionality.size() );
      if( dimensionality.size() == 0 )
        missingList.add( "dimensionality" );
      for( DimensionDO dimensionDO : dimensionality )
      {
        m_testWriter.println( "    " + dimensionDO.getName() + " (" + validText( dimensionDO.getValidState() ) + ")" );
        if( !dimensionDO.getValidState() )
          missingList.add( "a valid dimension " + dimensionDO.getName() + " (it is invalid)" );
      }

      // Views and the key column of each dimension, found by the dimension's name as the writer
      // finds it.
      ArrayList<CubeViewDO> cubeViewList = cubeDO.getCubeMapDO().getCubeViews();
      m_testWriter.println( "  Cube views: " + cubeViewList.size() );
      if( cubeViewList.size() == 0 )
        missingList.add( "cube view" );
      for( CubeViewDO cubeViewDO : cubeViewList )
      {
        m_testWriter.println( "    " + cubeViewDO.getName() );
        for( DimensionDO dimensionDO : dimensionality )
        {
          String keyColumnName = cubeViewDO.getColumnNameFromObjectName( dimensionDO.getName() );
          m_testWriter.println( "      key column of " + dimensionDO.getName() + ": " +
                                ( keyColumnName != null ? keyColumnName : "none" ) );
          if( keyColumnName == null )
            missingList.add( "key column of dimension " + dimensionDO.getName() + " in cube view " + cubeViewDO.getName() );
        }
      }

      writeMissing( missingList );
      if( !cubeDO.getValidState() )
      {
        m_testWriter.println( "  No UDML is generated for this cube; obieerun.log gives the reasons." );
      }
      m_testWriter.println();
    }
  }

  public void closeTestFile()
  {
    if( m_testWriter != null )
    {
      m_testWriter.close();
      m_testWriter = null;
    }
  }

  /**
   * One "MISSING:" line per missing part, or one line saying nothing is missing.
   */
  private void writeMissing(ArrayList<String> missingList)
  {
    if( missingList.size() == 0 )
    {
      m_testWriter.println( "  Nothing missing." );
    }
    for( String missing : missingList )
    {
      m_testWriter.println( "  MISSING: " + missing );
    }
  }

  private String validText(boolean validState)
  {
    return validState ? "VALID" : "INVALID";
  }

  private String yesNoText(boolean state)
  {
    return state ? "yes" : "no";
  }

  /**
   * Example: TOTAL, REGION, CITY; an empty list gives "none".
   */
  private String namesText(ArrayList<String> names)
  {
    if( names.size() == 0 )
      return "none";

    StringBuffer namesBuffer = new StringBuffer();
    for( String name : names )
    {
      if( namesBuffer.length() > 0 )
        namesBuffer.append( ", " );
      namesBuffer.append( name );
    }
    return namesBuffer.toString();
  }

  private String columnText(ColumnDO columnDO)
  {
    return ( columnDO != null ) ? columnDO.getName() : "none";
  }

  private static final String TEST_FILE_SUFFIX = "_TEST.txt";

  private PrintWriter m_testWriter = null;
}
