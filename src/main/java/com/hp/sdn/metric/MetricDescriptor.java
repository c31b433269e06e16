/*
 * Describes a metric by its type, application id, name, primary and secondary tags, and by
 * settings for persistence, summary interval and JMX publishing. A subclass builder starts from
 * defaults (type GAUGE, persisted, not published to JMX, no summary) and its build() creates the
 * descriptor. The descriptor constructor rejects a null type or name and stores the other values
 * through setters. The setters strip all whitespace from the application id and both tags.
 * Identity for equals and hashCode uses type, name, application id and both tags; ordering uses
 * the same fields except type.
 */
package com.hp.sdn.metric;

import com.hp.util.ResourceUtils;

import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;

/**
 * Abstract description of a metric.
 */
public abstract class MetricDescriptor implements Comparable<MetricDescriptor> {

    /**
     * The value of a default tag
     */
    public static final String DEFAULT_TAG = "default";  //$NON-NLS-1$

    /**
     * Summary (aggregation) buckets intervals
     */
    public static enum SummaryIntervalMinutes {
        /**
         * The number passed to each constant is the bucket length in minutes, returned by
         * getValue().
         */
        ONE(1), FIVE(5), FIFTEEN(15);

        private int value;

        private SummaryIntervalMinutes(int specified) {
            this.value = specified;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Metric data types.
     */
    public static enum Type {
        COUNTER,
        ENUMERATION,
        GAUGE,
        HISTOGRAM,
        METER,
        RATIO_GAUGE,
        ROLLING_COUNTER,
        TIMER
    };

    /**
     * The bundle and both messages are looked up when the class is initialised, so a missing key
     * fails at class load.
     */
    private static final ResourceBundle RES = ResourceUtils.getBundledResource(MetricDescriptor.class,
                                                                               "metricDescriptor");  //$NON-NLS-1$

    private static final String E_METRIC_DESCRIPTOR_NO_NAME_SPECIFIED = RES.getString("e_metric_descriptor_no_name_specified");  //$NON-NLS-1$
    private static final String E_METRIC_DESCRIPTOR_NO_TYPE_SPECIFIED = RES.getString("e_metric_descriptor_no_type_specified");  //$NON-NLS-1$

    /** Default summary collection interval */
    static final SummaryIntervalMinutes DEFAULT_SUMMARY_MINUTES = null;

    /** Default metric type */
    static final Type DEFAULT_TYPE = Type.GAUGE;

    private boolean jmx;
    private boolean persist;
    private String appId;
    private String description;
    private String secondaryTag;
    private String name;
    private String primaryTag;
    private SummaryIntervalMinutes summaryMinutes;
    private Type type;

    // ===========================================
    // constructor

    /**
     * @param type
     *            required metric type
     * @param appId
     *            optional application identifier
     * @param name
     *            required metric name
     * @param primaryTag
     *            optional primary tag
     * @param secondaryTag
     *            optional secondary tag
     * @param description
     *            optional metric description
     * @param persist
     *            true if data points are persisted
     * @param summaryMinutes
     *            summary interval in minutes or null for no summary
     * @param jmx
     *            true if values are published to JMX
     */
    protected MetricDescriptor(final MetricDescriptor.Type type, final String appId, final String name,
                               final String primaryTag, final String secondaryTag, final String description,
                               final boolean persist, final SummaryIntervalMinutes summaryMinutes,
                               final boolean jmx) {

        // Type and name are checked before any field is set, so a rejected call leaves no partly
        // built object in use.
        if (type == null) {
            throw new IllegalArgumentException(E_METRIC_DESCRIPTOR_NO_TYPE_SPECIFIED);
        }
        if (name == null) {
            throw new IllegalArgumentException(E_METRIC_DESCRIPTOR_NO_NAME_SPECIFIED);
        }
        // The setters are used here so that the whitespace stripping in the tag and application id
        // setters also applies to constructor input.
        setAppId(appId);
        setDescription(description);
        setName(name);
        setPersist(persist);
        setPrimaryTag(primaryTag);
        setPublishToJmx(jmx);
        setSecondaryTag(secondaryTag);
        setSummaryMinutes(summaryMinutes);
        setType(type);
    }

    // ==============================================
    // public methods

    // implement comparable
    @Override
    public int compareTo(final MetricDescriptor toCompare) {

        // Ordering is by application id, then name, then primary tag, then secondary tag; type is
        // not compared, so two descriptors that differ only in type give 0 here.
        if ((this == toCompare) || equals(toCompare)) {
            return 0;
        }

        // For each field, null sorts before any value: for example a null application id comes
        // before "app1", and two nulls fall through to the next field.
        if ((getAppId() != null) && (toCompare.getAppId() != null)) {
            int result = getAppId().compareTo(toCompare.getAppId());
            if (result != 0) {
                return result;
            }
        } else if ((getAppId() == null) && (toCompare.getAppId() != null)) {
            return -1;
        } else if ((getAppId() != null) && (toCompare.getAppId() == null)) {
            return 1;
        }
       
        if ((getName() != null) && (toCompare.getName() != null)) {
            int result = getName().compareTo(toCompare.getName());
            if (result != 0) {
                return result;
            }
        }
        else if ((getName() == null) && (toCompare.getName() != null)) {
            return -1;
        }
        else if ((getName() != null) && (toCompare.getName() == null)) {
            return 1;
        }
        
        if ((getPrimaryTag() != null) && (toCompare.getPrimaryTag() != null)) {
            int result = getPrimaryTag().compareTo(toCompare.getPrimaryTag());
            if (result != 0) {
                return result;
            }
        }
        else if ((getPrimaryTag() == null) && (toCompare.getPrimaryTag() != null)) {
            return -1;
        }
        else if ((getPrimaryTag() != null) && (toCompare.getPrimaryTag() == null)) {
            return 1;
        }
        
        if ((getSecondaryTag() != null) && (toCompare.getSecondaryTag() != null)) {
            int result = getSecondaryTag().compareTo(toCompare.getSecondaryTag());
            if (result != 0) {
                return result;
            }
        }
        else if ((getSecondaryTag() == null) && (toCompare.getSecondaryTag() != null)) {
            return -1;
        }
        else if ((getSecondaryTag() != null) && (toCompare.getSecondaryTag() == null)) {
            return 1;
        }
        
        // All four ordering fields are equal or both null.
        return 0;
    }
    
    // override object
    @Override
    public boolean equals(final Object toCompare) {

        if (toCompare == null) {
            return false;
        }

        // This test passes only if the argument is the same class as this object or a subclass of
        // it.
        if (!getClass().isInstance(toCompare)) {
            return false;
        }

        if (!(toCompare instanceof MetricDescriptor)) {
            return false;
        }

        MetricDescriptor x = (MetricDescriptor) toCompare;

        // Names, application ids and tags are compared with StringUtils.equals, so two nulls count
        // as equal.
        if (!getType().equals(x.getType())) {
            return false;
        }
        if (!StringUtils.equals(getName(), x.getName())) {
            return false;
        }
        if (!StringUtils.equals(getAppId(), x.getAppId())) {
            return false;
        }
        
        if (!StringUtils.equals(getPrimaryTag(), x.getPrimaryTag())) {
            return false;
        }        
        if (!StringUtils.equals(getSecondaryTag(), x.getSecondaryTag())) {
            return false;
        }
        
        return true;
    }    

    public String getAppId() {
        return this.appId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return this.name;
    }

    public boolean getPersist() {
        return this.persist;
    }

    public String getPrimaryTag() {
        return this.primaryTag;
    }

    public boolean getPublishToJmx() {
        return this.jmx;
    }

    public String getSecondaryTag() {
        return this.secondaryTag;
    }

    /**
     * @return summary aggregation interval or null if no summary stored
     */
    public SummaryIntervalMinutes getSummaryMinutes() {
        return this.summaryMinutes;
    }

    public Type getType() {
        return type;
    }
    
    @Override
    public int hashCode() {
        // The hash combines the same five fields as equals:
        // ((((3+type)*5+appId)*11+name)*13+primary)*19+secondary, all times 29. A null application
        // id, primary tag or secondary tag adds the constant 7, 17 or 23. The name is used
        // directly, so it must not be null. int overflow wraps silently, which does not matter for
        // a hash.
        return (((((3 + getType().hashCode()) * 5 + (getAppId() == null ? 7 : getAppId().hashCode())) * 11
                + getName().hashCode()) * 13 + (getPrimaryTag() == null ? 17 : getPrimaryTag().hashCode())) * 19
                + (getSecondaryTag() == null ? 23 : getSecondaryTag().hashCode())) * 29;
    }

    public void setAppId(final String toSet) {
        // All whitespace is removed, not only leading and trailing spaces; for example " my app "
        // becomes "myapp". A null value stays null.
        this.appId = StringUtils.deleteWhitespace(toSet);
    }

    /**
     * Unlike setAppId and setSummaryMinutes, this setter and those below are package-private, so
     * code outside this package cannot change these fields after construction.
     */
    void setDescription(final String toSet) {      
        this.description = toSet;
    }

    /**
     * This setter does no null check; only the constructor enforces a non-null name.
     */
    void setName(final String toSet) {        
        this.name = toSet;
    }

    void setPersist(final boolean toSet) {
        this.persist = toSet;
    }

    void setPrimaryTag(final String toSet) {
        this.primaryTag = StringUtils.deleteWhitespace(toSet);
    }

    void setPublishToJmx(final boolean toSet) {
        this.jmx = toSet;
    }

    void setSecondaryTag(final String toSet) {
        this.secondaryTag = StringUtils.deleteWhitespace(toSet);
    }

    /**
     * Public, so the summary interval can be changed after construction; null turns summaries off.
     */
    public void setSummaryMinutes(SummaryIntervalMinutes toSet) {
        this.summaryMinutes = toSet;
    }

    void setType(final MetricDescriptor.Type toSet) {        
        this.type = toSet;
    }

    /**
     * @return debug that includes object fields
     */
    public String toDebugString() {

        StringBuilder sb = new StringBuilder();

        // The output starts with toString(), so the identity fields come first, followed by the
        // other settings.
        sb.append(toString()).append(com.hp.util.StringUtils.EOL);
        sb.append("description = ").append(getDescription()).append(com.hp.util.StringUtils.EOL); //$NON-NLS-1$
        sb.append("persist = ").append(getPersist()).append(com.hp.util.StringUtils.EOL); //$NON-NLS-1$
        // The interval is printed as its number of minutes, for example 5 for FIVE, or "null" when
        // there is no summary.
        sb.append("summary minutes = ") //$NON-NLS-1$
                .append(getSummaryMinutes() == null ? "null" : getSummaryMinutes().getValue()).append(com.hp.util.StringUtils.EOL); //$NON-NLS-1$                
        sb.append("publish to JMX = ").append(getPublishToJmx()); //$NON-NLS-1$

        return sb.toString();
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("type = ").append(getType()).append(com.hp.util.StringUtils.EOL); //$NON-NLS-1$
        sb.append("app ID = ").append(getAppId()).append(com.hp.util.StringUtils.EOL);
        sb.append("name = ").append(getName()).append(com.hp.util.StringUtils.EOL); //$NON-NLS-1$
        sb.append("primary tag = ").append(getPrimaryTag()).append(com.hp.util.StringUtils.EOL); //$NON-NLS-1$
        sb.append("secondary tag = ").append(getSecondaryTag()); //$NON-NLS-1$

        return sb.toString();
    }
    
    /**
     * Builds a dotted name from the tags and the name. For example, primary "sw", secondary
     * "port1" and name "rx" give "sw.port1.rx". A secondary tag is used only when the primary tag
     * is not blank, so a null primary tag with secondary "x" and name "rx" gives just "rx".
     */
    public String uniqueName() {
        
        StringBuilder sb = new StringBuilder();
        
        if (!StringUtils.isBlank(getPrimaryTag())) {
            sb.append(getPrimaryTag()).append('.');
            if (!StringUtils.isBlank(getSecondaryTag())) {
                sb.append(getSecondaryTag()).append('.');
            }     
        }
        
        sb.append(getName());
        
        return sb.toString();
    }

    /**
     * Builder supports fluent default construction.
     * 
     * @param <T>
     *            type of descriptor built
     */
    public static abstract class MetricDescriptorBuilder<T extends MetricDescriptor> {

        /**
         * These fields are protected so that a subclass's build() can read them when it calls the
         * descriptor constructor.
         */
        protected boolean jmx;
        protected boolean persist;
        protected String appId;
        protected String description;
        protected String name;
        protected String primaryTag;
        protected String secondaryTag;
        protected SummaryIntervalMinutes summaryMinutes;
        protected Type type;

        /**
         * Creates a builder with the specified name and defaults.
         * 
         * @param name
         *            metric name
         */
        public MetricDescriptorBuilder(final String name) {

            // The defaults are set through the chained setters. The builder itself does no checks:
            // a null name or type fails only when the descriptor constructor runs.
            appId(null);
            description(null);
            name(name);
            // Persistence is on by default, while JMX publishing below is off by default.
            persist(true);
            primaryTag(null);
            publishToJmx(false);
            secondaryTag(null);
            summaryMinutes(DEFAULT_SUMMARY_MINUTES);
            // GAUGE is the type used when type() is never called.
            type(DEFAULT_TYPE);            
        }

        /**
         * Each setter returns the base builder type, so a chain that starts with these setters
         * sees only the base builder's methods; the value is stored as given, and whitespace is
         * stripped only by the descriptor's setters.
         */
        public MetricDescriptorBuilder<T> appId(final String toSet) {
            this.appId = toSet;
            return this;
        }

        /**
         * @return the built metric descriptor
         */
        public abstract T build();

        public MetricDescriptorBuilder<T> description(final String toSet) {
            this.description = toSet;
            return this;
        }

        public MetricDescriptorBuilder<T> name(final String toSet) {
            this.name = toSet;
            return this;
        }

        /**
         * @param toSet
         *            true if data points are persisted
         * @return builder
         */
        public MetricDescriptorBuilder<T> persist(final boolean toSet) {
            this.persist = toSet;
            return this;
        }

        public MetricDescriptorBuilder<T> primaryTag(final String toSet) {
            this.primaryTag = toSet;
            return this;
        }

        public MetricDescriptorBuilder<T> publishToJmx(final boolean toSet) {
            this.jmx = toSet;
            return this;
        }

        public MetricDescriptorBuilder<T> secondaryTag(final String toSet) {
            this.secondaryTag = toSet;
            return this;
        }

        /**
         * @param toSet
         *            summary interval, or null for no summary
         * @return builder
         */
        public MetricDescriptorBuilder<T> summaryMinutes(final SummaryIntervalMinutes toSet) {
            this.summaryMinutes = toSet;
            return this;
        }

        /**
         * Passing null is accepted here but makes the descriptor constructor throw when the
         * descriptor is built.
         */
        public MetricDescriptorBuilder<T> type(final MetricDescriptor.Type toSet) {
            this.type = toSet;
            return this;
        }
    }
}
