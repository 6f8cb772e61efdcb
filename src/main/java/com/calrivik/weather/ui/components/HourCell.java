/*
 * Immutable value holding one hourly entry: a text field, an epoch-second time, a temperature, a
 * weather code, an integer precip value and a day flag. equals and hashCode both use all six
 * fields, so two cells built from the same data compare equal and hash alike.
 */
package com.calrivik.weather.ui.components;

public final class HourCell {
    public final String iso;
    public final long epochSec;
    public final double temperature;
    public final int weatherCode;
    public final int precip;
    public final boolean isDay;

    /**
     * iso must not be null, because equals and hashCode dereference it and would throw on null.
     */
    public HourCell(String iso, long epochSec, double temperature, int weatherCode, int precip, boolean isDay) {
        this.iso = iso;
        this.epochSec = epochSec;
        this.temperature = temperature;
        this.weatherCode = weatherCode;
        this.precip = precip;
        this.isDay = isDay;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HourCell) {
                HourCell hourCell = (HourCell) o;
                // Double.compare is used for temperature, so two NaN values count as equal while
                // 0.0 and -0.0 do not.
                if (this.iso.equals(hourCell.iso) && this.epochSec == hourCell.epochSec && Double.compare(this.temperature, hourCell.temperature) == 0 && this.weatherCode == hourCell.weatherCode && this.precip == hourCell.precip && this.isDay == hourCell.isDay) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, starting from iso, so cells that are equal by
        // equals always get the same hash.
        return Boolean.hashCode(this.isDay) + 31 * (Integer.hashCode(this.precip) + 31 * (Integer.hashCode(this.weatherCode) + 31 * (Double.hashCode(this.temperature) + 31 * (Long.hashCode(this.epochSec) + 31 * this.iso.hashCode()))));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HourCell(iso=");
        sb.append(this.iso);
        sb.append(", epochSec=");
        sb.append(this.epochSec);
        sb.append(", temperature=");
        sb.append(this.temperature);
        sb.append(", weatherCode=");
        sb.append(this.weatherCode);
        sb.append(", precip=");
        sb.append(this.precip);
        sb.append(", isDay=");
        return sb.append(this.isDay).append(")").toString();
    }
}
