package com.q360.common.module.api.bean;

import java.io.Serializable;

/**
 * What an H5 page is opened for (action_connect_device, action_active_device, action_upload_log,
 * action_offline_ota) and its data, usually NetConfParams.
 */
public class H5ActionInfo implements Serializable {
    public String userSelConnectionMode;
    public Serializable data;
}
