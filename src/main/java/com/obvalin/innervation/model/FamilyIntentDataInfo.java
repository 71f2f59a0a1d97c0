/*
 * Response record with id, name and label, each defaulting to an empty string; equality and
 * hashing depend on name alone.
 */
package com.obvalin.innervation.model;

public class FamilyIntentDataInfo extends ResponseData {
    public String id = "";
    public String name = "";
    public String label = "";

    public FamilyIntentDataInfo() {
    }

    public FamilyIntentDataInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Copies each field through the String constructor, so every field of info must be non-null or
     * a NullPointerException is thrown.
     */
    public FamilyIntentDataInfo(FamilyIntentDataInfo info) {
        this.id = new String(info.id);
        this.name = new String(info.name);
        this.label = new String(info.label);
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            if ("".equals(id))
                return true;
            return false;
        } else {
            if (((FamilyIntentDataInfo) o).name.equals(this.name))
                return true;
            return false;
        }
    }

    /**
     * Hashes name only, which keeps it consistent with the name-based equals.
     */
    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "FamilyIntentDataInfo [id=" + id + ", name=" + name
                + ", label=" + label + "]";
    }
}
