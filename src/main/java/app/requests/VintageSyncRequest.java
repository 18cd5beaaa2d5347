package app.requests;

public class VintageSyncRequest {
}
