package com.q360.fastconnect.api.interfaces;

import com.q360.fastconnect.api.logic.ota.UpdateFileInfo;

import java.util.List;

/**
 * How the host's firmware download reports to the download page.
 */
public interface IDeviceUpgradePageProxy {
    void onFileUpdate(List<UpdateFileInfo> updateFileInfo);

    void onUpdateFailure(int errorCode, String errorMessage);

    void onFileDownloadingProgress(int percent);
}
