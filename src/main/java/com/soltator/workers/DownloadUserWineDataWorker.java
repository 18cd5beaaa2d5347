package com.soltator.workers;

public class DownloadUserWineDataWorker {
}
