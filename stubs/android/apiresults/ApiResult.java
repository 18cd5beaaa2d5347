// Stand-in for Twitter Kit's Result: what a Twitter request returned.
package apiresults;

public class ApiResult {
    public final Object data;

    public ApiResult(Object data) {
        this.data = data;
    }
}
