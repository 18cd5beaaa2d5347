package com.soltator.workers;

public class SendSettingsWorker {
}
