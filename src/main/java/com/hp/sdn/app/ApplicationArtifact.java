package com.hp.sdn.app;

/**
 * Class that represents an application artifact during the data exchange
 * between client and server
 *
 */
public class ApplicationArtifact implements Comparable<ApplicationArtifact> {
  private static final String E_INVALID = "Invalid application artifact builder";
  private String name;
  
  /**
   * Private, so instances come only from the Builder.
   */
  private ApplicationArtifact() {
    
  }

  /**
   * @return the application name
   */
  public String name() {
    return name;
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Identity is the name alone; build() guarantees it is non-null.
    result = prime * result + name.hashCode();
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    ApplicationArtifact other = (ApplicationArtifact) obj;
   return name.equals(other.name); 
  }

  @Override
  public int compareTo(ApplicationArtifact other) {
    // A null argument sorts before this artifact.
    if(other == null) return 1;
    return name.compareTo(other.name);
  }

  /**
   * Builder for the application artifact
   */
  public static class Builder {
    /**
     * build() returns this same instance, so later name() calls change the built artifact.
     */
    private ApplicationArtifact artifact = new ApplicationArtifact();

    public Builder() {

    }

    public Builder(ApplicationArtifact artifact) {
      this();
      this.artifact.name = artifact.name;
    }

    /**
     * @param name of the application
     *
     * @return the builder
     */
    public Builder name(String name) {
      artifact.name = name;
      return this;
    }

    /**
     * @return the application artifact represented by this builder
     *
     * @throws ApplicationValidationException if builder is invalid (missing parameter)
     */
    public ApplicationArtifact build() {
      // Name is the only required field.
      if (artifact.name == null) {
        throw new ApplicationValidationException(E_INVALID);
      }
      return artifact;
    }

  }
}
