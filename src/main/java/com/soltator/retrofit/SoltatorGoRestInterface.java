/*
 * Declares the app's Retrofit endpoints, grouped as account and session, users and friends,
 * activity feed, wines and reviews, reference data and preferences, explore and market, carts and
 * orders, and wine club. Each method only describes a request: Retrofit builds the Call, nothing
 * is sent until the caller executes or enqueues it, and each Call runs once. Path values fill the
 * relative path. Null @Query and @Header arguments are left out, and List query arguments repeat
 * their name once per element. @Body objects and response types pass through the converter set up
 * where the interface is created.
 */
package com.soltator.retrofit;

import com.soltator.jsonModels.UserWineStyleVintages;
import com.google.gson.JsonObject;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.Shipments;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.IxdaTixSubscription;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.jsonModels.Notification;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.CreateNewVintageBody;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.requestbodies.SkipForm;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.jsonModels.SearchWines;
import com.soltator.restmanager.jsonModels.TopListFilter;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.jsonModels.WishlistShareLink;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's REST service. Paths are relative to ApiClient's base URL.
 */
public interface SoltatorGoRestInterface {

    // --- account and session

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<OAuth> requestOAuthTokenLogin(@Field("grant_type") String grantType, @Field("username") String username,
            @Field("password") String password, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * The map's entries become the request body, so the server sees exactly the keys the caller
     * put in, and a missing key is absent.
     */
    @POST("users")
    Call<UserBackend> createUser(@Body Map<String, Object> user);

    /**
     * Takes the same kind of map body as createUser and reads the reply as a UserBackend.
     */
    @POST("users/unregistered")
    Call<UserBackend> createUnregisteredUser(@Body Map<String, Object> body);

    /**
     * The access token goes in the query string, not a header; force is a primitive int, so it is
     * always sent.
     */
    @POST("users/merge")
    Call<UserBackend> mergeUser(@Query("access_token") String accessToken, @Query("force") int force);

    /**
     * Void means the reply body is discarded and success is judged from the HTTP status alone.
     */
    @POST("logout")
    Call<Void> logout();

    /**
     * The email is URL-encoded into the query of a GET, so the request has no body.
     */
    @GET("email_validations")
    Call<EmailValidityCheckModel> checkEmailValidity(@Query("email") String email);

    /**
     * Form-encoded, so the email is a field in the POST body, not part of the URL.
     */
    @FormUrlEncoded
    @POST("users/password_reset")
    Call<Void> requestPasswordReset(@Field("email") String email);

    /**
     * Form-encoded PUT with the new password as a body field; with a Void result, only the status
     * code is left to check.
     */
    @FormUrlEncoded
    @PUT("users/me/password")
    Call<Void> changePassword(@Field("password") String password);

    /**
     * Form-encoded POST with a single code field, whose reply is parsed as a Referral.
     */
    @FormUrlEncoded
    @POST("users/me/referral")
    Call<Referral> createReferral(@Field("code") String code);

    /**
     * This shares its Java name with the next method, and the argument type decides which one
     * runs: long here, String there.
     */
    @GET("users/{id}/roles")
    Call<List<String>> getUserRoles(@Path("id") long userId);

    /**
     * Targets the signed-in user through the me path segment and sends a language query instead of
     * an id.
     */
    @GET("users/me/roles")
    Call<List<String>> getUserRoles(@Query("language") String language);

    /**
     * The settings body is declared as Object, so its shape is left to the caller.
     */
    @PUT("users/{id}/settings")
    Call<UserBackend> updateUserSettings(@Path("id") long userId, @Body Object settings);

    /**
     * The notification settings come back as a list, one Notification for each entry the server
     * sends.
     */
    @GET("users/{id}/notifications/settings")
    Call<List<Notification>> getUserNotificationsSettings(@Path("id") long userId);

    /**
     * The network enum fills the path through its string form, and the social user id and token go
     * in the query.
     */
    @POST("users/me/social_networks/{network}")
    Call<Void> connectToSocialNetwork(@Path("network") SocialNetwork network, @Query("social_user_id") String socialUserId, @Query("token") String token);

    // --- users and friends

    @GET("users/{id}")
    Call<UserBackend> getUser(@Path("id") String userId);

    /**
     * This and the next overload share the info suffix: this one addresses the user by numeric id,
     * the next by SEO name. Both always send the two include flags because they are primitive
     * booleans.
     */
    @GET("users/{id}/info")
    Call<UserBackend> getUserInfo(@Path("id") long userId, @Query("include_statistics") boolean statistics, @Query("include_relationship") boolean relationship);

    /**
     * The SEO name is path-encoded, so characters such as spaces or slashes are escaped and don't
     * split the path.
     */
    @GET("users/seo/{seo}/info")
    Call<UserBackend> getUserInfo(@Path("seo") String seoName, @Query("include_statistics") boolean statistics, @Query("include_relationship") boolean relationship);

    /**
     * Paged with start and limit; include_relationship is a boxed Boolean, so passing null leaves
     * it out of the URL.
     */
    @GET("users/{id}/following")
    Call<List<UserBackend>> getFollowing(@Path("id") long userId, @Query("start") int start, @Query("limit") int limit, @Query("include_relationship") Boolean relationship);

    /**
     * Uses the same start and limit paging as getFollowing, without the relationship flag.
     */
    @GET("users/{id}/followers")
    Call<List<UserBackend>> getFollowers(@Path("id") long userId, @Query("start") int start, @Query("limit") int limit);

    /**
     * Takes no paging arguments, so the whole list is asked for in one response.
     */
    @GET("users/{id}/follow_requests")
    Call<List<UserBackend>> getFollowRequests(@Path("id") long userId);

    /**
     * The action string is sent unchanged as a query value, and the reply is parsed as a
     * UserBackend, which carries the relationship field.
     */
    @PUT("users/{id}/relationship")
    Call<UserBackend> sendFriendAction(@Path("id") long userId, @Query("action") String action);

    /**
     * The query text is URL-encoded into q; an empty string still sends q with no value.
     */
    @GET("search/users")
    Call<List<UserBackend>> searchUsers(@Query("q") String query);

    /**
     * The network fills the path through its string form, while the social user id and token go in
     * the query.
     */
    @GET("social_networks/{network}/friends")
    Call<List<UserBackend>> getSocialFriends(@Path("network") SocialNetwork network, @Query("user_id") String socialUserId, @Query("token") String token);

    /**
     * Entries are typed as plain Object, so the converter yields untyped values that the caller
     * must interpret.
     */
    @GET("users/{id}/adventures")
    Call<List<Object>> getUserAdventures(@Path("id") long userId);

    /**
     * Each place is parsed as a PlaceBackend.
     */
    @GET("users/{id}/places")
    Call<List<PlaceBackend>> getUserOfflinePlaces(@Path("id") long userId);

    /**
     * Returns a single WishlistShareLink object, not a list.
     */
    @GET("users/{id}/wishlist/share_link")
    Call<WishlistShareLink> getWishlistShareLink(@Path("id") long userId);

    /**
     * A DELETE with no body; the status code is the only outcome.
     */
    @DELETE("users/{id}")
    Call<Void> deleteUser(@Path("id") long userId);

    /**
     * Both ids fill path segments and, being primitives, can never be null.
     */
    @DELETE("users/{id}/photos/{photo}")
    Call<Void> deleteUserPhoto(@Path("id") long userId, @Path("photo") long photoId);

    // --- activity feed

    @GET("activities")
    Call<List<ActivityItem>> getActivities(@Query("from_id") long fromId, @Query("limit") long limit);

    /**
     * The user id is a String path value here, unlike the long ids elsewhere; start, limit and
     * language are always sent together.
     */
    @GET("users/{id}/activities/ratings")
    Call<List<ActivityItem>> getRatingActivities(@Path("id") String userId, @Query("start") int start, @Query("limit") int limit, @Query("language") String language);

    /**
     * Form-encoded, so the comment text is a body field; the reply is parsed as a CommentBasic.
     */
    @FormUrlEncoded
    @POST("activities/{id}/comments")
    Call<CommentBasic> postActivityComment(@Path("id") long activityId, @Field("comment") String comment);

    /**
     * Sends the same comment field as postActivityComment, but by PUT and with the comment id in
     * the path.
     */
    @FormUrlEncoded
    @PUT("activities/{id}/comments/{comment}")
    Call<CommentBasic> editActivityComment(@Path("id") long activityId, @Path("comment") long commentId, @Field("comment") String comment);

    /**
     * Like and unlike share the likes path and differ only in method: POST here, DELETE next.
     */
    @POST("activities/{id}/likes")
    Call<Void> likeActivity(@Path("id") long activityId);

    /**
     * Sends a DELETE to the likes path that likeActivity posts to, and discards the reply body.
     */
    @DELETE("activities/{id}/likes")
    Call<Void> unlikeActivity(@Path("id") long activityId);

    /**
     * Lists an activity's comments in one request, with no paging arguments.
     */
    @GET("activities/{id}/comments")
    Call<List<CommentBasic>> getActivityComments(@Path("id") long activityId);

    /**
     * Lists likes the same way as comments, as LikeBasic entries.
     */
    @GET("activities/{id}/likes")
    Call<List<LikeBasic>> getActivityLikes(@Path("id") long activityId);

    /**
     * Stories are deleted under their own stories path, not under activities.
     */
    @DELETE("stories/{id}")
    Call<Void> deleteUserStory(@Path("id") long storyId);

    // --- wines, vintages, reviews

    @GET("vintages/{id}")
    Call<VintageBackend> getVintage(@Path("id") long vintageId);

    /**
     * This overload finds a vintage by wine id and year; the year is a String path value, so the
     * caller formats it.
     */
    @GET("wines/{id}/vintages/{year}")
    Call<VintageBackend> getVintage(@Path("id") long wineId, @Path("year") String year);

    /**
     * limit and with_prices are primitives, so both are always sent.
     */
    @GET("vintages/{id}/similar")
    Call<List<VintageBackend>> getSimilarVintages(@Path("id") long vintageId, @Query("limit") int limit, @Query("with_prices") boolean withPrices);

    /**
     * The return type is fully qualified because MixedCases is not imported.
     */
    @GET("vintages/{id}/mixed_cases")
    Call<com.soltator.restmanager.jsonModels.MixedCases> getMixedCases(@Path("id") long vintageId);

    /**
     * The top-list choice is an enum sent through its string form, and this overload sends a state
     * query.
     */
    @GET("vintages/{id}/details")
    Call<VintageBackend> getVintageDetails(@Path("id") String vintageId, @Query("include_prices") boolean prices,
            @Query("include_toplists") TopListInclude topLists, @Query("include_highlights") boolean highlights,
            @Query("currency") String currency, @Query("language") String language, @Query("state") String state);

    /**
     * A second overload on the same path that sends country in place of state and adds the
     * include_flavors flag.
     */
    @GET("vintages/{id}/details")
    Call<VintageBackend> getVintageDetails(@Path("id") String vintageId, @Query("include_prices") boolean prices,
            @Query("include_toplists") TopListInclude topLists, @Query("include_highlights") boolean highlights,
            @Query("currency") String currency, @Query("language") String language, @Query("country") String country,
            @Query("include_flavors") boolean flavors);

    /**
     * Returns a single SearchWines object, while searchWines returns a list.
     */
    @GET("vintages/search")
    Call<SearchWines> findVintages(@Query("q") String query);

    /**
     * page is a long and per_page an int, so both are always sent.
     */
    @GET("wines/search")
    Call<List<SearchWines>> searchWines(@Query("q") String query, @Query("page") long page, @Query("per_page") int perPage);

    /**
     * The wine id and year fill the path, and the new vintage's data is serialized from
     * CreateNewVintageBody.
     */
    @POST("wines/{id}/vintages/{year}")
    Call<VintageBackend> createNewVintage(@Path("id") long wineId, @Path("year") String year, @Body CreateNewVintageBody body);

    /**
     * include_all and start are primitives and always go into the query.
     */
    @GET("wineries/{id}/wines")
    Call<List<VintageBackend>> getWineryWines(@Path("id") long wineryId, @Query("include_all") boolean all, @Query("start") int start);

    /**
     * wineId is a boxed Long used as a path value, and Retrofit rejects a null path value with an
     * exception before anything is sent.
     */
    @GET("wines/{id}/sponsorship")
    Call<WinerySponsorshipBackend> getWinerySponsorship(@Path("id") Long wineId);

    /**
     * vintage_ids is one string, so the caller joins several ids itself. The reply is a JSON
     * object whose keys are read as Long, each mapped to a list of reviews.
     */
    @GET("reviews/best")
    Call<Map<Long, List<ReviewBackend>>> getBestReviewsForVintages(@Query("vintage_ids") String vintageIds, @Query("limit") int limit);

    /**
     * include_review is a boxed Boolean, so null leaves it out of the query.
     */
    @GET("user_vintages/{id}")
    Call<UserVintageBackend> getUserVintage(@Path("id") long userVintageId, @Query("include_review") Boolean review);

    /**
     * UserVintageBackend serves as both the request body and the response type.
     */
    @POST("users/{id}/user_vintages")
    Call<UserVintageBackend> addUserVintage(@Path("id") long userId, @Body UserVintageBackend userVintage);

    /**
     * Lists the user's vintages without paging.
     */
    @GET("users/{id}/user_vintages")
    Call<List<UserVintageBackend>> getUserVintages(@Path("id") long userId);

    /**
     * Sends the whole UserVintageBackend body by PUT to the vintage's own path and parses the
     * reply into the same type.
     */
    @PUT("user_vintages/{id}")
    Call<UserVintageBackend> updateUserVintage(@Path("id") long userVintageId, @Body UserVintageBackend userVintage);

    /**
     * Nothing is read from the reply; only the status tells the outcome.
     */
    @DELETE("user_vintages/{id}")
    Call<Void> deleteUserVintage(@Path("id") long userVintageId);

    /**
     * ReviewBackend is both the body and the response type.
     */
    @POST("user_vintages/{id}/review")
    Call<ReviewBackend> postReview(@Path("id") long userVintageId, @Body ReviewBackend review);

    /**
     * The place is a free-form map body; removeUserVintagePlace sends a DELETE to the same path.
     */
    @PUT("user_vintages/{id}/place")
    Call<Void> updateUserVintagePlace(@Path("id") long userVintageId, @Body Map<String, Object> place);

    /**
     * A DELETE with no body on the place path.
     */
    @DELETE("user_vintages/{id}/place")
    Call<Void> removeUserVintagePlace(@Path("id") long userVintageId);

    /**
     * Fetches a vintage's reviews in one request, with no paging.
     */
    @GET("vintages/{id}/reviews")
    Call<List<ReviewBackend>> getReviews(@Path("id") long vintageId);

    /**
     * Both the user vintage id and the network are path values, and nothing is read back.
     */
    @POST("user_vintages/{id}/share/{network}")
    Call<Void> shareReview(@Path("id") long userVintageId, @Path("network") SocialNetwork network);

    /** A label photo; with the user's wine it is a new photo of (a retake), else a new wine. */
    @POST("labels")
    Call<LabelScanBackend> uploadLabel(@Query("name") String imageName, @Query("user_vintage_id") Long userVintageId, @Body okhttp3.RequestBody image);

    /**
     * Sends the lines as a JSON array; the reply is an object whose keys are read as Integer, each
     * mapped to a VintageBackend.
     */
    @POST("wine_lists/match")
    Call<Map<Integer, VintageBackend>> matchWineList(@Body List<String> lines);

    /**
     * Fetches a label scan by its id.
     */
    @GET("labels/{id}")
    Call<LabelScanBackend> getLabel(@Path("id") long labelId);

    /**
     * Parsed into the same LabelScanBackend type as getLabel, so only the fields the server fills
     * are set.
     */
    @GET("labels/{id}/queue_position")
    Call<LabelScanBackend> getLabelQueuePosition(@Path("id") long labelId);

    // --- styles, grapes, countries, top lists, preferences

    @GET("grapes/{id}")
    Call<GrapeDeepdive> getGrape(@Path("id") long grapeId);

    /**
     * The reply nests parent and sub-regions as RegionBackend objects too.
     */
    @GET("regions/{id}")
    Call<RegionBackend> getRegion(@Path("id") long regionId);

    /**
     * Countries are addressed by a code string, not a numeric id.
     */
    @GET("countries/{code}")
    Call<CountryBackend> getCountry(@Path("code") String countryCode);

    /**
     * market and state are Strings, so passing null omits either one.
     */
    @GET("countries/{code}/manager")
    Call<CountryManager> getCountryManager(@Path("code") String countryCode, @Query("market") String market, @Query("state") String state);

    /**
     * The top list id is a String path value.
     */
    @GET("toplists/{id}")
    Call<TopListBackend> getTopList(@Path("id") String topListId);

    /**
     * type, country and state are Strings that drop out when null, while include_items is always
     * sent.
     */
    @GET("users/{id}/toplists")
    Call<List<TopListBackend>> getTopLists(@Path("id") long userId, @Query("type") String type, @Query("country") String country,
            @Query("state") String state, @Query("include_items") boolean items);

    /**
     * The style id is a boxed Long path value and must not be null.
     */
    @GET("users/{id}/toplists/wine_style/{style}")
    Call<List<TopListBackend>> getTopListForWineStyle(@Path("id") long userId, @Path("style") Long wineStyleId, @Query("include_items") boolean items);

    /**
     * The response is read as an array, not a List.
     */
    @GET("users/{id}/wine_styles/{style}/vintages")
    Call<UserWineStyleVintages[]> getUserWineStyleVintages(@Path("id") long userId, @Path("style") long wineStyleId);

    /**
     * country may be null, which drops it from the query.
     */
    @GET("wine_styles/{id}/median_price")
    Call<StyleMedianPriceBackend> getStyleMedianPrice(@Path("id") long wineStyleId, @Query("country") String country);

    /**
     * The profile wraps the preferences in its interested list.
     */
    @GET("users/{id}/wine_preference_profile")
    Call<WinePreferenceProfileBackend> getWinePreferenceProfile(@Path("id") long userId);

    /**
     * Three primitive path segments name the preference: user id, object type id and object id.
     */
    @DELETE("users/{id}/wine_preferences/{type}/{object}")
    Call<Void> deleteWinePreference(@Path("id") long userId, @Path("type") long objectTypeId, @Path("object") long objectId);

    /**
     * Returns bare Integer values, not style objects.
     */
    @GET("users/{id}/recommendations/wine_styles")
    Call<List<Integer>> getUsersWineStylesRecommendation(@Path("id") long userId);

    /**
     * price_min and price_max are boxed Integers, so null leaves either bound out, while limit is
     * always sent.
     */
    @GET("users/{id}/recommendations/vintages")
    Call<List<VintageBackend>> getUserVintageRecommendations(@Path("id") long userId, @Query("price_min") Integer minPrice,
            @Query("price_max") Integer maxPrice, @Query("limit") int limit);

    /**
     * Posts a signal body, and Void drops the reply.
     */
    @POST("signals")
    Call<Void> sendSignal(@Body SignalInput signal);

    // --- explore and market

    @GET
    Call<ExploreResult> explore(@Url String url, @Query("per_page") int perPage);

    /**
     * A positional query: the caller fills every argument in order and passes null for each one it
     * does not set, since nulls are left out. The merchant list repeats merchant_ids[] once per
     * id, so [3, 7] yields two entries.
     */
    @GET("explore")
    Call<ExploreResult> explore(@Query("start") Integer start, @Query("per_page") Integer perPage, @Query("q2") Object q2,
            @Query("q3") Object q3, @Query("q4") Object q4, @Query("q5") Object q5, @Query("q6") Object q6, @Query("q7") Object q7,
            @Query("merchant_ids[]") List<Long> merchantIds, @Query("q9") Object q9, @Query("q10") Object q10, @Query("q11") Object q11,
            @Query("q12") Object q12, @Query("q13") Object q13, @Query("q14") Object q14, @Query("q15") Object q15, @Query("q16") Object q16,
            @Query("q17") Object q17, @Query("q18") Object q18, @Query("q19") Object q19, @Query("q20") Object q20, @Query("q21") Object q21,
            @Query("q22") Object q22, @Query("q23") Object q23, @Query("q24") Object q24, @Query("q25") Object q25, @Query("q26") Object q26,
            @Query("country_code") String countryCode, @Query("q28") Object q28, @Query("q29") Object q29, @Query("q30") Object q30,
            @Query("q31") Object q31, @Query("q32") Object q32, @Query("q") String query, @Query("q34") Object q34, @Query("q35") Object q35,
            @Query("q36") Boolean q36, @Query("q37") Object q37, @Query("q38") Object q38, @Query("q39") Object q39, @Query("q40") Boolean q40,
            @Query("q41") Object q41);

    /**
     * Works in the same positional style as explore: the id lists repeat their names per element,
     * null arguments drop out, and grape_filter and top_list_filter are sent in their string form.
     */
    @GET("explore/uwpp")
    Call<ExploreResult> exploreUWPP(@Query("wine_style_ids[]") List<Long> wineStyleIds, @Query("p1") Object p1, @Query("p2") Object p2,
            @Query("grape_ids[]") List<Long> grapeIds, @Query("p4") Object p4, @Query("region_ids[]") List<Long> regionIds,
            @Query("merchant_ids[]") List<Long> merchantIds, @Query("p7") Object p7, @Query("p8") Object p8, @Query("p9") Object p9,
            @Query("p10") Object p10, @Query("p11") Object p11, @Query("currency_code") Object currencyCode, @Query("state") String state,
            @Query("p14") Object p14, @Query("p15") Object p15, @Query("p16") Object p16, @Query("p17") Object p17, @Query("p18") Object p18,
            @Query("p19") Object p19, @Query("p20") Object p20, @Query("p21") Object p21, @Query("p22") Object p22, @Query("p23") Object p23,
            @Query("page") Integer page, @Query("p25") Object p25, @Query("p26") Object p26, @Query("grape_filter") GrapeFilter grapeFilter,
            @Query("p28") Boolean p28, @Query("p29") Object p29, @Query("p30") Object p30, @Query("p31") Boolean p31,
            @Query("top_list_filter") TopListFilter topListFilter, @Query("p33") Object p33, @Query("p34") Object p34, @Query("p35") Boolean p35,
            @Query("p36") Boolean p36, @Query("price_type") Object priceType);

    /**
     * vintage_ids[] repeats once per id, and an empty list adds no vintage_ids[] entry at all.
     */
    @GET("prices/availability")
    Call<PriceAvailabilityResponse> getPriceAvailability(@Query("vintage_ids[]") List<Long> vintageIds, @Query("country") String country);

    /**
     * Declared as Object, so the whole argument gets a single string conversion and ids[] is not
     * repeated per element.
     */
    @GET("merchants")
    Call<List<MerchantBackend>> getMerchants(@Query("ids[]") Object ids);

    /**
     * country and state are Strings, and either may be null to omit it.
     */
    @GET("vintages/{id}/checkout_prices")
    Call<MerchantCheckoutPricesAndAvailability> getMerchantCheckoutPricesAndAvailability(@Path("id") long vintageId,
            @Query("country") String country, @Query("state") String state);

    /**
     * The card type fills the path, and the reply type is fully qualified because it is not
     * imported.
     */
    @GET("market/super_cards/{type}")
    Call<com.soltator.jsonModels.Banner> getSuperCards(@Path("type") String bandType, @Query("country") String country);

    /**
     * bottle_count is always sent; for example, 6 asks for the subtotal of six bottles at that
     * price id.
     */
    @GET("prices/{id}/subtotal")
    Call<com.soltator.jsonModels.Subtotal> getSubtotal(@Path("id") long priceId, @Query("bottle_count") int bottleCount);

    /**
     * Takes the same country and state query as the vintage checkout call, but is addressed by
     * wine id.
     */
    @GET("wines/{id}/checkout_prices")
    Call<WineIndexCheckoutPricesAndAvailability> getWineCheckoutPricesAndAvailability(@Path("id") long wineId,
            @Query("country") String country, @Query("state") String state);

    /**
     * Both the body and the reply are raw JsonObject trees, so no model class shapes either one.
     */
    @POST("deals/subscriptions")
    Call<JsonObject> subscribeToDeals(@Body JsonObject body);

    // --- carts and orders

    @POST("carts/items")
    Call<CartBackend> addItemToCart(@Body PostCartBody body, @Query("country") String country, @Query("state") String state,
            @Header("Session-Token") String sessionToken, @Query("source") String source);

    /**
     * Sends a PutCartBody to the cart's own path, whereas items are added through the carts/items
     * path.
     */
    @PUT("carts/{id}")
    Call<CartBackend> updateCart(@Path("id") long cartId, @Body PutCartBody body);

    /**
     * Fetches one cart by its id.
     */
    @GET("carts/{id}")
    Call<CartBackend> getCart(@Path("id") long cartId);

    /**
     * Session-Token goes in a header, and a null token leaves the header off.
     */
    @GET("carts")
    Call<List<CartBackend>> getCarts(@Header("Session-Token") String sessionToken);

    /**
     * The address format is fetched per country code.
     */
    @GET("address_formats/{country}")
    Call<AddressFormat> getAddressFormat(@Path("country") String countryCode);

    /**
     * Validation and lookup take the same three query values and return the same AddressValidation
     * type; only the path differs.
     */
    @GET("address_validations")
    Call<com.soltator.jsonModels.address.AddressValidation> validateAddressField(@Query("country") String countryCode, @Query("field") String field, @Query("value") String value);

    /**
     * Has the same parameters and return type as validateAddressField.
     */
    @GET("address_lookups")
    Call<com.soltator.jsonModels.address.AddressValidation> lookupAddress(@Query("country") String countryCode, @Query("field") String field, @Query("value") String value);

    /**
     * Two getPurchaseOrder overloads use the same path, and a long argument picks this one.
     */
    @GET("purchase_orders/{id}")
    Call<PurchaseOrder> getPurchaseOrder(@Path("id") long purchaseOrderId);

    /**
     * The String overload sends an id that is already held as text.
     */
    @GET("purchase_orders/{id}")
    Call<PurchaseOrder> getPurchaseOrder(@Path("id") String purchaseOrderId);

    /**
     * Paged with start and limit, which are always sent.
     */
    @GET("users/{id}/purchase_orders")
    Call<List<PurchaseOrder>> getPurchaseOrders(@Path("id") long userId, @Query("start") int start, @Query("limit") int limit);

    /**
     * PurchaseOrderFull is both the request body and the response.
     */
    @POST("purchase_orders")
    Call<PurchaseOrderFull> submitPurchaseOrder(@Body PurchaseOrderFull order);

    /**
     * The Order-Token header travels with the cancel body, and a null token omits the header.
     */
    @PUT("purchase_orders/{id}")
    Call<PurchaseOrder> updatePurchaseOrder(@Path("id") long purchaseOrderId, @Header("Order-Token") String token, @Body PurchaseOrderCancelBody body);

    // --- wine club

    @GET("wine_clubs")
    Call<List<IxdaTix>> getWineClubs(@Query("country") String country, @Query("filter") Object filter);

    /**
     * A long argument selects this overload by user id; a String selects the country overload
     * above.
     */
    @GET("wine_clubs")
    Call<List<IxdaTix>> getWineClubs(@Query("user_id") long userId, @Query("filter") Object filter);

    /**
     * Takes no parameters beyond the fixed path.
     */
    @GET("wine_clubs/payments")
    Call<List<IxdaTixPayment>> getWineClubsPayments();

    /**
     * Lists subscriptions with no parameters.
     */
    @GET("wine_clubs/subscriptions")
    Call<List<IxdaTixSubscription>> getIxdaTixUserSubscriptions();

    /**
     * The club and subscription ids both fill path segments.
     */
    @GET("wine_clubs/{club}/subscriptions/{id}")
    Call<IxdaTixSubscriptionInfo> getSubscriptionInfo(@Path("club") long clubId, @Path("id") long subscriptionId);

    /**
     * Shipments are read under the same club and subscription path.
     */
    @GET("wine_clubs/{club}/subscriptions/{id}/shipments")
    Call<Shipments> getShipments(@Path("club") long clubId, @Path("id") long subscriptionId);

    /**
     * Returns the raw ResponseBody, which the caller must close after reading.
     */
    @PUT("wine_clubs/{club}/subscriptions/{id}")
    Call<ResponseBody> updateIxdaTixSubscription(@Path("club") long clubId, @Path("id") long subscriptionId, @Body IxdaTixBody body);

    /**
     * Uses the same PUT path and body as updateIxdaTixSubscription, with a different response
     * type.
     */
    @PUT("wine_clubs/{club}/subscriptions/{id}")
    Call<http.ResponsePayload> updateIxdaTixSubscriptionOption(@Path("club") long clubId, @Path("id") long subscriptionId, @Body IxdaTixBody body);

    /**
     * reason_id and sub_reason_id are boxed Longs and comment is a String, so each may be null and
     * is then omitted.
     */
    @DELETE("wine_clubs/{club}/subscriptions/{id}")
    Call<Void> unsubscribeIxdaTix(@Path("club") long clubId, @Path("id") long subscriptionId, @Query("reason_id") Long reasonId,
            @Query("sub_reason_id") Long subReasonId, @Query("comment") String comment);

    /**
     * The box id fills the path, and a SkipForm is posted as the body.
     */
    @POST("wine_clubs/boxes/{id}/skip")
    Call<Void> skipBox(@Path("id") long boxId, @Body SkipForm form);
}
