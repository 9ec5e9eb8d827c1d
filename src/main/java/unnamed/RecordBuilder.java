/*
 * Fluent builder for ActivitySummary. Each with-method stores its arguments and returns this, and
 * build passes all fifteen fields to the constructor in a fixed order. Fields never set stay null,
 * false or 0. The two-field setters overwrite both fields, so their one-argument forms reset the
 * partner field to null.
 */
package unnamed;

import java.time.OffsetDateTime;

public class RecordBuilder {
    private String key;

    private String label;

    private String owner;
    private String details;

    private String origin;
    private String description;

    private String state;
    /**
     * Stays false unless withEnabled is called.
     */
    private boolean enabled;
    private int minor;

    private String value;
    private String category;
    private OffsetDateTime endTime;
    private String extra;
    private int major;
    private OffsetDateTime startTime;

    public RecordBuilder withKeyAndValue(String key, String value) {
        this.key = key;
        this.value = value;
        return this;
    }

    public ActivitySummary build() {
        // The argument order differs from the field declaration order and must match
        // ActivitySummary's constructor. Each call builds a new object from the current values.
        return new ActivitySummary(state, origin, endTime, startTime, key, value, description, details, label, major, minor, extra, owner, category, enabled);
    }

    public RecordBuilder withOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public RecordBuilder withState(String state) {
        this.state = state;
        return this;
    }

    public RecordBuilder withCategory(String category) {
        this.category = category;
        return this;
    }

    public RecordBuilder withExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public RecordBuilder withDescription(String description) {
        // details is set to null, so calling this after withDescriptionAndDetails discards the
        // earlier details.
        return withDescriptionAndDetails(description, null);
    }

    public RecordBuilder withStartTime(OffsetDateTime startTime) {
        this.startTime = startTime;
        return this;
    }

    public RecordBuilder withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * label, major and minor are set together, with no range check on the numbers.
     */
    public RecordBuilder withLabelAndVersion(String label, int major, int minor) {
        this.label = label;
        this.major = major;
        this.minor = minor;

        return this;
    }

    public RecordBuilder withEndTime(OffsetDateTime endTime) {
        this.endTime = endTime;
        return this;
    }

    public RecordBuilder withKey(String key) {
        // value is set to null, so calling this after withKeyAndValue discards the earlier value.
        return withKeyAndValue(key, null);
    }

    public RecordBuilder withOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public RecordBuilder withDescriptionAndDetails(String description, String details) {
        this.description = description;
        this.details = details;
        return this;
    }
}
