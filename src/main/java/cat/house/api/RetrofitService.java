/*
 * Declares each HTTP call the app makes as a Retrofit method that returns an RxJava 1 Observable.
 * Retrofit turns each method's annotations into a request, and Gson parses the JSON body into the
 * named entity. Nothing is sent until the Observable is subscribed, and each subscription sends
 * its own request. Many write actions reuse AddRepair as their reply, so they share its code and
 * desc.
 */
package cat.house.api;

import java.util.Map;

import cat.house.entity.ActivityDetail;
import cat.house.entity.ActivityList;
import cat.house.entity.AddRepair;
import cat.house.entity.BannerList;
import cat.house.entity.CartoonList;
import cat.house.entity.Cartoon;
import cat.house.entity.CartoonDetail;
import cat.house.entity.Code;
import cat.house.entity.CollectList;
import cat.house.entity.FilterSubWay;
import cat.house.entity.HotHouseListWithLocation;
import cat.house.entity.HouseDetail;
import cat.house.entity.HouseList;
import cat.house.entity.Login;
import cat.house.entity.NewsDetail;
import cat.house.entity.NewsList;
import cat.house.entity.OrderInfo;
import cat.house.entity.Register;
import cat.house.entity.Repair;
import cat.house.entity.RepairList;
import cat.house.entity.RouteList;
import cat.house.entity.SubWayData;
import cat.house.entity.UpPic;
import cat.house.entity.UpdateUser;
import cat.house.entity.UserInfo;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app server's calls; paths are relative to Imageheader.server. Null @Field values are not sent.
 */
public interface RetrofitService {

    /**
     * Each map entry becomes one form field named by its key. Retrofit rejects a map that holds a
     * null key or value, so the caller must fill every entry it puts in.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<Login> login(@FieldMap Map<String, String> params);

    /**
     * The reply shares Login's shape through Register, so a successful sign-up is parsed into the
     * same user data as a log-in.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<Register> register(@Field("mobile") String mobile, @Field("vCode") String code, @Field("password") String psw);

    @FormUrlEncoded
    @POST("user/forgetPwd")
    Observable<AddRepair> forgetPwd(@Field("mobile") String mobile, @Field("vCode") String code, @Field("password") String psw);

    /**
     * The reply is parsed as Code, which adds nothing to AddRepair's code and desc.
     */
    @FormUrlEncoded
    @POST("user/getCode")
    Observable<Code> getCode(@Field("mobile") String mobile);

    /**
     * id and sex are boxed Integer, unlike the int ids elsewhere, so a caller may pass null for
     * them as for the strings. With only id and nickname set, the body holds just those two
     * fields.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<UpdateUser> updateUser(@Field("id") Integer id, @Field("nickname") String nickname,
                                      @Field("mobile") String mobile, @Field("pic") String pic,
                                      @Field("sex") Integer sex, @Field("position") String position,
                                      @Field("password") String password);

    @GET("user/info")
    Observable<UserInfo> getUserInfo(@Query("id") int id);

    /**
     * This page and pageSize query pair recurs in every list call. The reply's totalPage is
     * computed by the server for the pageSize sent here.
     */
    @GET("repair/list")
    Observable<RepairList> getRepairList(@Query("userId") int id, @Query("page") int page, @Query("pageSize") int pagesize);

    @GET("repair/get")
    Observable<Repair> getRepair(@Query("id") int id);

    @GET("collect/list")
    Observable<CollectList> getCollectList(@Query("userId") int id, @Query("page") int page, @Query("pageSize") int pagesize);

    @Multipart
    @POST("file/upload")
    Observable<UpPic> upPic(@Part MultipartBody.Part image);

    @GET("appointment/list")
    Observable<RouteList> getRouteList(@Query("userId") int id, @Query("page") int page, @Query("pageSize") int pagesize);

    /**
     * serviceTime is a primitive long, so it is always sent, even as 0. userId is boxed and may be
     * left out by passing null.
     */
    @FormUrlEncoded
    @POST("repair/add")
    Observable<AddRepair> addRepair(@Field("address") String address, @Field("mobile") String mobile,
                                    @Field("type") String type, @Field("detail") String detail,
                                    @Field("date") long serviceTime, @Field("userId") Integer userId,
                                    @Field("pic") String pic);

    @GET("activity/detail")
    Observable<ActivityDetail> getActivityDetail(@Query("userId") int userid, @Query("activityId") int activityid);

    /**
     * amtFen is an int and is always sent, so a value of 0 goes out as 0 rather than being
     * dropped.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<OrderInfo> getOrderInfo(@Field("amtFen") int amtFen, @Field("mobile") String mobile);

    @GET("cartoon/info")
    Observable<Cartoon> getCartoon();

    /**
     * Both ids are primitive ints and are always sent; only wxNum, detail and phone can be omitted
     * by passing null.
     */
    @FormUrlEncoded
    @POST("activity/join")
    Observable<AddRepair> joinActivity(@Field("userId") int userId, @Field("activityId") int activityId,
                                       @Field("wxNum") String wxNum, @Field("detail") String detail,
                                       @Field("phone") String phone);

    @FormUrlEncoded
    @POST("activity/cancel")
    Observable<AddRepair> deleteActivity(@Field("userId") int userid, @Field("activityId") int activityid);

    @FormUrlEncoded
    @POST("activity/comment")
    Observable<AddRepair> addComment(@Field("activityId") int activityid, @Field("userId") int userid,
                                     @Field("content") String content);

    @FormUrlEncoded
    @POST("cartoon/comment")
    Observable<AddRepair> addCartoonComment(@Field("cartoonId") int cartoonId, @Field("userId") int userid,
                                            @Field("detail") String content);

    /**
     * No user id is sent, unlike getActivityDetail, which adds userId to its query.
     */
    @GET("activity/list")
    Observable<ActivityList> getActivityList(@Query("page") int page, @Query("pageSize") int pagesize);

    @GET("news/list")
    Observable<NewsList> getNewsList(@Query("page") int page, @Query("pageSize") int pagesize);

    @GET("news/detail")
    Observable<NewsDetail> getNewsDetail(@Query("id") int newsid);

    @GET("cartoon/list")
    Observable<CartoonList> getCartoonList(@Query("page") int page, @Query("pageSize") int pagesize);

    @GET("cartoon/detail")
    Observable<CartoonDetail> getCartoonDetail(@Query("id") int id);

    /**
     * The doubles are written in Java's default decimal text, so 31.2 goes out as 31.2. distance
     * is a whole int.
     */
    @FormUrlEncoded
    @POST("house/nearby")
    Observable<HotHouseListWithLocation> getHotHouseListWithLocation(@Field("lat") double latitude,
                                                                     @Field("lng") double longitude,
                                                                     @Field("distance") int distance);

    @GET("subway/lines")
    Observable<FilterSubWay> getFilterSubway();

    @GET("subway/stations")
    Observable<SubWayData> getFilterSubwayData(@Query("id") int id);

    /**
     * Every parameter is boxed, so each filter is optional. A call with only district, page 1 and
     * pageSize 10 posts exactly those three fields.
     */
    @FormUrlEncoded
    @POST("house/filter")
    Observable<HouseList> getFilterHouse(@Field("subWayId") Integer subWayId, @Field("district") String district,
                                         @Field("lat") Double lat, @Field("lng") Double lng,
                                         @Field("nearBy") Integer nearBy, @Field("rentType") String rentType,
                                         @Field("houseType") Integer houseType, @Field("minPrice") Integer minPrice,
                                         @Field("maxPrice") Integer maxPrice, @Field("sort") Integer sort,
                                         @Field("keyWord") String keyWord, @Field("page") Integer page,
                                         @Field("pageSize") Integer pageSize);

    /**
     * userId goes along with the house id because the reply's isCollect and isAppointment flags
     * depend on the user.
     */
    @GET("house/info")
    Observable<HouseDetail> getHouseInfo(@Query("id") int id, @Query("userId") int userId);

    @FormUrlEncoded
    @POST("collect/add")
    Observable<AddRepair> addCollect(@Field("houseId") int houseId, @Field("userId") int userId);

    /**
     * Takes the same two ints as addCollect. The reply carries no new state, only code and desc.
     */
    @FormUrlEncoded
    @POST("collect/delete")
    Observable<AddRepair> delCollect(@Field("houseId") int houseId, @Field("userId") int userId);

    /**
     * All five parameters are boxed, so any of them can be omitted. see_time keeps its underscore
     * as the form key.
     */
    @FormUrlEncoded
    @POST("appointment/add")
    Observable<AddRepair> addAppointment(@Field("userId") Integer userId, @Field("mobile") String mobile,
                                         @Field("see_time") Long see_time, @Field("houseId") Integer houseId,
                                         @Field("message") String message);

    /**
     * Takes no parameters. BannerList holds a plain list with no page fields.
     */
    @GET("banner/list")
    Observable<BannerList> getBanner();
}
