/*
 * Server reply to the version check, carrying the offered versions.
 */
package com.welrerel.common.version;

import com.welrerel.frame.net.response.BaseResponse;

import java.util.List;

public class CheckVersionResponse extends BaseResponse{
    public List<AppVersionInfo> Table;
}
