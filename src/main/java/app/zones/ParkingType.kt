package app.zones

/**
 * Parking type of a zone on the map, read from SlimZoneResponse.parkingType; it picks the colour
 * the zone is drawn in.
 */
enum class ParkingType {
    NORMAL,
    HANDICAPPED;

    companion object {
        /**
         * "Handicapped Zone" (any letter case) is HANDICAPPED; any other text is NORMAL.
         */
        fun fromValue(value: String): ParkingType =
                if (value.equals("Handicapped Zone", ignoreCase = true)) HANDICAPPED else NORMAL
    }
}
