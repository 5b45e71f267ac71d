/*
 * Wraps the RetrofitService taken from RetrofitHelper and exposes each remote call as an rx
 * Observable, passing the caller's arguments through unchanged. The constructor fetches the
 * service for the given context and shows an error toast when no network is available. It still
 * finishes building the manager, so calls can be made while offline. The only shared state is that
 * service reference; no responses are cached here. Two helpers build OkHttp multipart bodies: one
 * turns a map into text form fields, and one wraps a file as the "file" part that upPic takes.
 */
package cat.house.manager;

import android.content.Context;

import cat.house.api.RetrofitHelper;
import cat.house.api.RetrofitService;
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

import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.view.RxToast;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;

import rx.Observable;

public class DataManager {
    /**
     * Assigned once in the constructor and used by every call method below.
     */
    private RetrofitService mRetrofitService;

    /**
     * The network check only warns the user; it neither throws nor skips fetching the service, so
     * the returned manager is usable either way.
     */
    public DataManager(Context context){
        super();
        mRetrofitService = RetrofitHelper.getInstance(context).getServer();
        if (!RxNetTool.isNetworkAvailable(context)){
            RxToast.error("请检查网络连接...");
        }
    }

    /**
     * The map is forwarded as-is, so its keys must be the names the service's login method sends.
     */
    public Observable<Login> login(Map<String,String> params){
        return mRetrofitService.login(params);
    }

    public Observable<Register> register(@Field("mobile")String mobile,@Field("vCode")String code,@Field("password")String psw){
        return mRetrofitService.register(mobile,code,psw);
    }

    /**
     * Uses AddRepair as its response type, as do joinActivity, deleteActivity, addComment,
     * addCartoonComment, addCollect, delCollect and addAppointment.
     */
    public Observable<AddRepair> forgetPwd(@Field("mobile")String mobile,@Field("vCode")String code,@Field("password")String psw){
        return mRetrofitService.forgetPwd(mobile,code,psw);
    }

    public Observable<Code> getCode(String mobile){
        return mRetrofitService.getCode(mobile);
    }


    /**
     * The boxed Integer parameters let callers pass null for id and sex; every value is forwarded
     * in the same order.
     */
    public Observable<UpdateUser> updateUser(@Field("id")Integer id,
                                             @Field("nickname")String nickname,
                                             @Field("mobile")String mobile,
                                             @Field("pic")String url,
                                             @Field("sex")Integer sex,
                                             @Field("position")String position,
                                             @Field("password")String password){
        return mRetrofitService.updateUser(id,nickname,mobile,url,sex,position,password);
    }

    public Observable<UserInfo> getUserInfo(int id){
        return mRetrofitService.getUserInfo(id);
    }

    /**
     * Takes the id first, then page and pagesize, the same order as getCollectList and
     * getRouteList.
     */
    public Observable<RepairList> getRepairList(int id,int page,int pagesize){
        return  mRetrofitService.getRepairList(id,page,pagesize);
    }

    public Observable<Repair> getRepair(int id){
        return mRetrofitService.getRepair(id);
    }

    public Observable<CollectList> getCollectList(int id,int page,int pagesize){
        return mRetrofitService.getCollectList(id,page,pagesize);
    }

    /**
     * Expects a Part such as the one built by getPicRequestBody.
     */
    public Observable<UpPic> upPic(MultipartBody.Part image){
        return mRetrofitService.upPic(image);
    }

    public Observable<RouteList> getRouteList(int id,int page,int pagesize){
        return mRetrofitService.getRouteList(id,page,pagesize);
    }

    /**
     * serviceTime is a primitive long, so it cannot be null, unlike the boxed userId.
     */
    public Observable<AddRepair> addRepair(@Field("address")String address,@Field("mobile")String mobile,
                                           @Field("type")String type,@Field("detail")String detail,
                                           @Field("date")long serviceTime,@Field("userId")Integer userId,
                                           @Field("pic")String pic){
        return mRetrofitService.addRepair(address,mobile,type,detail,serviceTime,userId,pic);
    }

    public Observable<ActivityDetail> getActivityDetail(int userid,int activityid){
        return mRetrofitService.getActivityDetail(userid,activityid);
    }

    public Observable<OrderInfo> getOrderInfo(int amtFen,String mobile){
        return mRetrofitService.getOrderInfo(amtFen,mobile);
    }

    public Observable<Cartoon> getCartoon(){
        return mRetrofitService.getCartoon();
    }

    public Observable<AddRepair> joinActivity(int userId, int activityId, String wxNum, String detail, String phone){
        return mRetrofitService.joinActivity(userId,activityId,wxNum,detail,phone);
    }

    public Observable<AddRepair> deleteActivity(int userid,int activityid){
        return mRetrofitService.deleteActivity(userid,activityid);
    }

    public Observable<AddRepair> addComment(@Field("activityId")int activityid,@Field("userId")int userid,
                                             @Field("content")String content){
        return mRetrofitService.addComment(activityid,userid,content);
    }

    public Observable<AddRepair> addCartoonComment(@Field("cartoonId")int cartoonId,@Field("userId")int userid,
                                                   @Field("detail")String content){
        return mRetrofitService.addCartoonComment(cartoonId,userid,content);
    }

    public Observable<ActivityList> getActivityList(int page,int pagesize){
        return mRetrofitService.getActivityList(page,pagesize);
    }

    public Observable<NewsList> getNewsList(int page,int pagesize){
        return mRetrofitService.getNewsList(page,pagesize);
    }

    /**
     * Forwards to getNewsDetail even though this wrapper is named getInfoDetail.
     */
    public Observable<NewsDetail> getInfoDetail(int newsid){
        return mRetrofitService.getNewsDetail(newsid);
    }

    public Observable<CartoonList> getCartoonList(int page,int pagesize){
        return mRetrofitService.getCartoonList(page,pagesize);
    }

    public Observable<CartoonDetail> getCartoonDetail(int id){
        return mRetrofitService.getCartoonDetail(id);
    }

    /**
     * Forwards to getHotHouseListWithLocation, keeping the latitude, longitude, distance order.
     */
    public Observable<HotHouseListWithLocation> getHouseListLocation(@Field("lat") double latitude,
                                                                     @Field("lng") double longitude,
                                                                     @Field("distance") int distance){
        return mRetrofitService.getHotHouseListWithLocation(latitude, longitude, distance);
    }

    public Observable<FilterSubWay> getFilterSubway(){
        return mRetrofitService.getFilterSubway();
    }

    /**
     * Forwards to getFilterSubwayData with the id unchanged.
     */
    public Observable<SubWayData> getSubWayDatas(int id){
        return mRetrofitService.getFilterSubwayData(id);
    }

    /**
     * Every filter is boxed, so callers can pass null for filters they do not use; the thirteen
     * values are forwarded to getFilterHouse in exactly this order.
     */
    public Observable<HouseList> getFilterHouseList(@Field("subWayId") Integer subWayId,
                                                    @Field("district") String district,
                                                    @Field("lat") Double lat, @Field("lng") Double lng,
                                                    @Field("nearBy") Integer nearBy,
                                                    @Field("rentType") String rentType,
                                                    @Field("houseType") Integer houseType,
                                                    @Field("minPrice") Integer minPrice,
                                                    @Field("maxPrice") Integer maxPrice,
                                                    @Field("sort") Integer sort,
                                                    @Field("keyWord") String keyWord,
                                                    @Field("page") Integer page,
                                                    @Field("pageSize") Integer pageSize){
     return mRetrofitService.getFilterHouse(subWayId,district,lat,lng,nearBy,rentType,houseType,
             minPrice,maxPrice,sort,keyWord,page,pageSize);
    }

    public Observable<HouseDetail> getHouseInfo(int id,int userId){
        return mRetrofitService.getHouseInfo(id,userId);
    }

    public Observable<AddRepair> addCollect(int houseId,int userId){
        return mRetrofitService.addCollect(houseId,userId);
    }

    public Observable<AddRepair> delCollect(int houseId,int userId){
        return mRetrofitService.delCollect(houseId,userId);
    }

    //添加预约


    public Observable<AddRepair> addAppointment(@Field("userId") Integer userId, @Field("mobile") String mobile,
                                                @Field("see_time") Long see_time, @Field("houseId") Integer houseId,
                                                @Field("message") String message){
        // see_time and houseId are boxed, so null values reach the service call unchanged.
        return mRetrofitService.addAppointment(userId,mobile,see_time,houseId,message);
    }
    //轮播图
    public Observable<BannerList> getBanner(){
        return mRetrofitService.getBanner();
    }

    /**
     * Builds a form-type multipart body with one text part per map entry, in the map's iteration
     * order; a null map throws a NullPointerException at the loop.
     */
    public MultipartBody getRequestBody(Map<String,Object> params){
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // String concatenation turns any value into text: 5 becomes "5", true becomes "true",
            // and null becomes the text "null" rather than being skipped.
            builder.addFormDataPart(key,value+"");
        }
        return builder.build();
    }

    /**
     * Wraps the file under form field "file" with media type multipart/form-data; OkHttp streams
     * the file's bytes when the request is written, so the file must still exist then.
     */
    public MultipartBody.Part getPicRequestBody(File file){
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file
        );
        return MultipartBody.Part.createFormData(
                "file",
                System.currentTimeMillis() + file.getName(),
                requestBody
        );
    }

}
