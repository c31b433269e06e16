package com.hp.sdn.app;

import com.hp.util.filter.SetCondition;
import com.hp.util.filter.StringCondition;

/**
 * This class represents a filter on application.
 * 
 */
public class ApplicationFilter {

  /**
   * All conditions start null. Equals and hashCode treat two null conditions as matching.
   */
  private StringCondition idCondition;
  private SetCondition<Application.State> stateCondition;
  private StringCondition versionCondition;

  /**
   * Gets the current state condition.
   * 
   * @return the current condition state requirements
   */
  public SetCondition<Application.State> getStateCondition() {
    return stateCondition;
  }

  /**
   * Set the state condition for the filter.
   * 
   * @param stateCondition the state condition
   */
  public void setStateCondition(SetCondition<Application.State> stateCondition) {
    this.stateCondition = stateCondition;
  }

  /**
   * Gets the current artifact id condition.
   * 
   * @return the current artifact id condition requirements
   */
  public StringCondition getIdCondition() {
    return idCondition;
  }

  /**
   * Set the artifact id condition for the filter.
   * 
   * @param idCondition the artifact id condition
   */
  public void setIdCondition(StringCondition idCondition) {
    this.idCondition = idCondition;
  }

  /**
   * Gets the current version condition.
   * 
   * @return the current version condition requirements
   */
  public StringCondition getVersionCondition() {
    return versionCondition;
  }

  /**
   * Sets a version condition requiring an exact match.
   * 
   * @param versionToMatch the version to match
   */
  public void setVersionMatch(String versionToMatch) {
    // Always builds an EQUAL condition, replacing any earlier version condition.
    this.versionCondition = new StringCondition(versionToMatch, StringCondition.Mode.EQUAL);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ApplicationFilter that = (ApplicationFilter) o;

    // Null-safe comparison: two nulls match; null against non-null does not.
    if (idCondition != null ? !idCondition.equals(that.idCondition) : that.idCondition != null) return false;
    if (stateCondition != null ? !stateCondition.equals(that.stateCondition) : that.stateCondition != null)
      return false;
    if (versionCondition != null ? !versionCondition.equals(that.versionCondition) : that.versionCondition != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Each null condition contributes 0, so an empty filter hashes to 0.
    int result = idCondition != null ? idCondition.hashCode() : 0;
    result = 31 * result + (stateCondition != null ? stateCondition.hashCode() : 0);
    result = 31 * result + (versionCondition != null ? versionCondition.hashCode() : 0);
    return result;
  }
}
