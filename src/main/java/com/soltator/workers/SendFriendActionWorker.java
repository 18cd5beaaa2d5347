package com.soltator.workers;

public class SendFriendActionWorker {
}
