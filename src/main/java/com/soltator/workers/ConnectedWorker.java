package com.soltator.workers;

public class ConnectedWorker {
}
