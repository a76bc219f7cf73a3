package app.model;

import aa.a_2;
import aa.c_2;

/**
 * Zone entry with code, id and name. toString returns the name alone, so anything that renders
 * this object as text shows only the zone name.
 */
public class ZoneInfo {

    @a_2
    @c_2("code")
    private String zoneCode;
    @a_2
    @c_2("id")
    private int zoneId;
    @a_2
    @c_2("name")
    private String zoneName;

    public String getZoneCode() {
        return zoneCode;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    @Override
    public String toString() {
        return zoneName;
    }
}
