/*
 * Meter metric values are built by calling setters on the nested builder and then build(), which
 * hands the builder to the constructor. The constructor copies the rate and passes the builder to
 * the MetricValue constructor for the shared fields. The builder constructor rejects a null uid
 * and fixes the type to METER.
 */
package com.hp.sdn.metric;

import com.hp.util.ResourceUtils;

import java.util.Date;
import java.util.ResourceBundle;

/**
 * Value for a meter metric
 */
public class MeterMetricValue extends MetricValue {

    /**
     * The bundle and the message below are loaded when the class is initialised, so a missing key
     * fails then rather than when the error is raised.
     */
    private static final ResourceBundle RES = ResourceUtils.getBundledResource(MeterMetricValue.class,
                                                                               "meterMetricValue");  //$NON-NLS-1$
    private static final String E_MISSING_UID = RES.getString("e_missing_uid");  //$NON-NLS-1$

    private final double rate;

    protected MeterMetricValue(MeterValueBuilder builder) {
        super(builder);
        // The rate is read from the builder; if rate() was never called it is 0.0.
        this.rate = builder.rate;
    }
    
    public double getRate() {
        return this.rate;
    }

    
    public static class MeterValueBuilder extends MetricValue.Builder<MeterValueBuilder> {

        /**
         * Holds the rate only until build(); it is a plain Java double, so it defaults to 0.0.
         */
        private double rate;

        /**
         * @param uid
         *            unique id, must not be null
         */
        public MeterValueBuilder(final String uid) {
            // uid can not be null
            if (uid == null) {
                throw new IllegalArgumentException(E_MISSING_UID);
            }
            // The uid is stored through the inherited setter, after the null check, so it is never
            // null at this point.
            uid(uid);
            // Every builder starts as METER; calling type() later can still replace it.
            type(MetricDescriptor.Type.METER);
        }

        @Override
        public MeterMetricValue build() {
            return new MeterMetricValue(this);
        }

        /**
         * Each override here only calls the parent builder's method and returns what it returns.
         */
        @Override
        public MeterValueBuilder count(long toSet) {
            return super.count(toSet);
        }

        @Override
        public MeterValueBuilder dataPoints(int toSet) {
            return super.dataPoints(toSet);
        }

        @Override
        public MeterValueBuilder firstPersistDate(Date toSet) {
            return super.firstPersistDate(toSet);
        }

        @Override
        public MeterValueBuilder lastPersistDate(Date toSet) {
            return super.lastPersistDate(toSet);
        }

        
        @Override
        public MeterValueBuilder millisecondsSpan(long toSet) {
            return super.millisecondsSpan(toSet);
        }
        
        
        /**
         * Stores the rate and returns this builder so calls can be chained.
         */
        public MeterValueBuilder rate(double value) {
            this.rate = value;
            return self();
        }
        
        @Override
        protected MeterValueBuilder self() {
            return this;
        }

        @Override
        public MeterValueBuilder type(MetricDescriptor.Type toSet) {
            return super.type(toSet);
        }

        @Override
        public MeterValueBuilder uid(String toSet) {
            return super.uid(toSet);
        }

        @Override
        public MeterValueBuilder updateDate(Date toSet) {
            return super.updateDate(toSet);
        }

    }
    
}
