/*
 * Wraps one JSON object and reads each field by key on every call, keeping no copies; a missing
 * key gives an empty string.
 */
package com.zendaro.lichviet.lichvannien.model;

import org.json.JSONObject;

/**
 * One sign's reading from assets/data.xml; a missing key reads as an empty text.
 */
public class PalaceReading {
    private final JSONObject reading;

    public PalaceReading(JSONObject reading) {
        this.reading = reading;
    }

    public String getPalaceName() {
        return reading.optString("name");
    }

    public String getEmotion() {
        return reading.optString("emotion");
    }

    public String getCareer() {
        return reading.optString("career");
    }

    public String getMood() {
        return reading.optString("mood");
    }

    public String getTrait() {
        return reading.optString("trait");
    }

    public String getLuckyColor() {
        return reading.optString("luckyColor");
    }

    public String getCompatibility() {
        return reading.optString("compatibility");
    }

    public String getLuckyNumber() {
        return reading.optString("luckyNumber");
    }

    /**
     * The key read here is "success", not the getter's name.
     */
    public String getSuccessNote() {
        return reading.optString("success");
    }
}
