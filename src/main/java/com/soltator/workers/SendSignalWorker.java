package com.soltator.workers;

public class SendSignalWorker {
}
