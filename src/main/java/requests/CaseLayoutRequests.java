package requests;

public class CaseLayoutRequests {
}
