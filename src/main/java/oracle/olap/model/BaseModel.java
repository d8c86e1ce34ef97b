/*
 * Base model object for named OLAP metadata, holding a name, a current description, an original
 * description and a preferred description type. getPreferredDescription uses the type to choose
 * between the name and the description. When it falls back to the name, it records that in a flag
 * read through getDescriptionNullFlag.
 */
package oracle.olap.model;

public class BaseModel {
  public static final int OBJECT_DESCRIPTION = 1;
  public static final int DESC_DESCRIPTION = 2;

  public BaseModel() {
  }

  public BaseModel(String name) {
    this.m_name = name;
  }
  private String m_name;
  private String m_description;
  private String m_origDescription;

  public String getName() {
    return m_name;
  }

  public void setName(String name) {
    this.m_name = name;
  }

  public String getDescription() {
    return m_description;
  }

  public void setDescription(String description) {
    this.m_description = description;
  }

  public String getOriginalDescription() {
    return m_origDescription;
  }

  public void setOriginalDescription(String origDescription) {
    this.m_origDescription = origDescription;
  }


  public void setPreferredDescriptionType(int preferredDescriptionType) {
    this.m_preferredDescriptionType = preferredDescriptionType;
  }

  public int getPreferredDescriptionType() {
    return m_preferredDescriptionType;
  }


  /**
   * Defaults to DESC_DESCRIPTION, so a new object reports its description when one is set; any
   * value other than OBJECT_DESCRIPTION behaves the same way.
   */
  private int m_preferredDescriptionType = DESC_DESCRIPTION;

  public String getPreferredDescription() {
    if (m_preferredDescriptionType == OBJECT_DESCRIPTION) {
      return this.m_name;
    } else {
      if (m_description != null && m_description.length() > 0) {
        return this.m_description;
      } else {
        // Set only as a side effect of reading the preferred description; nothing in this class
        // clears it again.
        m_descriptionNullFlag = true;
        return this.m_name;
      }
    }
  }

  public boolean getDescriptionNullFlag() {
    return this.m_descriptionNullFlag;
  }

  private boolean m_descriptionNullFlag = false;
}
