package com.soltator.workers;

public class DeleteWinePreferenceWorker {
}
