package com.zj.zjmodule.contentad;

import org.json.JSONObject;

/**
 * Receives ContentActivity's ad events: the event's JSON object, and whether it is an error.
 */
public interface ContentCallback {
    /**
     * error is true only for the ad's error event. res always holds zj_event_action.
     */
    void onResult(JSONObject res, boolean error);
}
