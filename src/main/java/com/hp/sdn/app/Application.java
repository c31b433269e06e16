package com.hp.sdn.app;

/**
 * Class that represents an HP-SDN controller application
 *
 */
public class Application implements Comparable<Application> {
  /**
   * State of the applications
   */
  public enum State {
    /** Just created application artifact */
    NEW,
    /** The application has been staged */
    STAGED,
    /** Special application state when it's staged from an upgrade */
    UPGRADE_STAGED,
    /** The application is now being installed */
    INSTALLING,
    /** The application is being upgraded (bundle replacement) */
    UPGRADING,
    /** The application is being canceled */
    CANCELING,
    /** Intermediate state allowing the resolution of the osgi bundle */
    RESOLVED,
    /** The application is now active */
    ACTIVE,
    /** The application is now disabling its features but still active */
    DISABLING,
    /** The application is disabled and no more proactive */
    DISABLED,
    /** The application is now being activated */
    ENABLING,
    /** The application is now being uninstalled */
    UNINSTALLING
  }

  /**
   * Action required on the application
   */
  public enum Action {
    /** No action pending on the application */
    NONE,
    /** The application is installed as an OSGI bundle */
    INSTALL,
    /** The application has a replacement bundle requiring an upgrade */
    UPGRADE
  }

  private static String E_INVALID = "Invalid application builder";

  private String id;
  private String version;
  private String name;
  private long deployMs;
  private String vendor;
  private String description;
  private State state;
  private Action action;
  private String productId;
  private String sku;
  private String downloadUrl;
  private String catalogId;

  /**
   * Builder class for the application
   */
  public static class Builder {
    /**
     * Each builder holds one instance, and build() returns that same object, so setter calls made
     * after build() change the application already returned.
     */
    private Application app = new Application();

    /**
     * Constructor
     */
    public Builder() {
      // Optional fields default to empty strings, state to NEW and action to NONE, so only id,
      // name and version must be set before build().
      app.vendor = "";
      app.description = "";
      app.state = State.NEW;
      app.action = Action.NONE;
      app.productId = "";
      app.sku = "";
      app.downloadUrl = "";
      app.catalogId = "";
    }

    /**
     * Constructor
     *
     * @param app {@link Application} to be constructed or updated
     */
    public Builder(Application app) {
      // Starts from the defaults, then copies every field into this builder's own instance, so
      // later setters do not alter the source application.
      this();
      this.app.id = app.id;
      this.app.version = app.version;
      this.app.name = app.name;
      this.app.deployMs = app.deployMs;
      this.app.vendor = app.vendor;
      this.app.description = app.description;
      this.app.state = app.state;
      this.app.action = app.action;
      this.app.productId = app.productId;
      this.app.sku = app.sku;
      this.app.downloadUrl = app.downloadUrl;
      this.app.catalogId = app.catalogId;
    }

    /**
     * @param id the application id (artifactId)
     *
     * @return the builder
     */
    public Builder id(String id) {
      app.id = id;
      return this;
    }

    /**
     * @param version the application version
     *
     * @return the builder
     */
    public Builder version(String version) {
      app.version = version;
      return this;
    }

    /**
     * @param name the name of the application (from metadata)
     *
     * @return the builder
     */
    public Builder name(String name) {
      app.name = name;
      return this;
    }

    /**
     * @param deployMs the deployment time of the application in millisec. Since 1/1/1970
     *
     * @return the builder
     */
    public Builder deployMs(long deployMs) {
      app.deployMs = deployMs;
      return this;
    }

    /**
     * @param vendor The vendor that implemented the application (from metadata)
     *
     * @return the builder
     */
    public Builder vendor(String vendor) {
      app.vendor = vendor;
      return this;
    }

    /**
     * @param description the description of the application (from metadata)
     *
     * @return the builder
     */
    public Builder description(String description) {
      app.description = description;
      return this;
    }

    /**
     * @param state the installation {@link State} of the application
     *
     * @return the builder
     */
    public Builder state(State state) {
      app.state = state;
      return this;
    }

    /**
     * @param action the pending {@link Action} on the application
     *
     * @return the builder
     */
    public Builder action(Action action) {
      app.action = action;
      return this;
    }

    /**
     * @param productId the productId under which the application is registered in catalog (from metadata)
     *
     * @return the builder
     */
    public Builder productId(String productId) {
      app.productId = productId;
      return this;
    }

    /**
     * @param downloadUrl url to download the application from AppStore (from metadata)
     *
     * @return the builder
     */
    public Builder downloadUrl(String downloadUrl) {
      app.downloadUrl = downloadUrl;
      return this;
    }

    /**
     * @param catalogId catalog id of the application on AppStore (from metadata)
     *
     * @return the builder
     */
    public Builder catalogId(String catalogId) {
      app.catalogId = catalogId;
      return this;
    }

    /**
     * @param sku sku under which the application is registered in catalog (from metadata)
     *
     * @return the builder
     */
    public Builder sku(String sku) {
      app.sku = sku;
      return this;
    }

    /**
     * Builds the {@link Application} if valid
     *
     * @return the {@link Application}
     *
     * @throws ApplicationValidationException if the current state of the builder is invalid
     */
    public Application build() {
      // Only these fields are checked. State and action fail only if a setter was given null.
      // Optional fields set to null pass through.
      if (app.id == null || app.name == null || app.version == null || app.state == null
          || app.action == null) {
        throw new ApplicationValidationException(E_INVALID);
      }
      return app;
    }

  }

  /**
   * Prevent builder instantiation
   */
  private Application() {}

  /**
   * @return the application id
   */
  public String id() {
    return id;
  }

  /**
   * @return the application name
   */
  public String name() {
    return name;
  }

  /**
   * @return the application version
   */
  public String version() {
    return version;
  }

  /**
   * @return the deployment time of the application in millisec. Since 1/1/1970
   */
  public long deployMs() {
    return deployMs;
  }

  /**
   * @return The vendor that implemented the application
   */
  public String vendor() {
    return vendor;
  }

  /**
   * @return the description of the application
   */
  public String description() {
    return description;
  }

  /**
   * @return the installation state of the application
   */
  public State state() {
    return state;
  }

  /**
   * @return the pending action on the application
   */
  public Action action() {
    return action;
  }

  /**
   * @return the productId in catalog if specified (can be empty)
   */
  public String productId() {
    return productId;
  }

  /**
   * @return downloadUrl to download the application from appstore.
   */
  public String downloadUrl() {
    return downloadUrl;
  }

  /**
   * @return the catalog id of the application
   */
  public String catalogId() {
    return catalogId;
  }

  /**
   * @return the sku under which the application is registered in catalog if specified (can be empty)
   */
  public String sku() {
    return sku;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Identity is id plus version only; state, name and the other fields are ignored, consistent
    // with equals and compareTo. Non-null id and version are guaranteed only for instances that
    // passed build().
    result = prime * result + id.hashCode();
    result = prime * result + version.hashCode();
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
    // Exact class match, so an instance of a subclass never equals an Application.
    if (getClass() != obj.getClass()) {
      return false;
    }
    Application other = (Application) obj;
    if (!id.equals(other.id)) {
      return false;
    }
    if (!version.equals(other.version)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Comma-joined fields, for example "app1,ACTIVE,My App,1.0,NONE".
    return id + "," + state + "," + name + "," + version + "," + action;
  }

  @Override
  public int compareTo(Application other) {
    // Orders by id, then by plain string order of version, so "1.10" sorts before "1.9".
    int cmp = id.compareTo(other.id);
    return cmp != 0 ? cmp : version.compareTo(other.version);
  }

}
