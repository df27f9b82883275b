/*
 * Wraps each backend endpoint the app uses in one method that builds an OkGo POST, attaches the
 * caller's tag and hands the asynchronous reply to a typed JsonCallback. Every method follows the
 * same path: turn the arguments into a request body, pick a fixed URL, set the tag, then call
 * execute, which returns at once. Bodies take one of three shapes: a JSON body via upJson, a
 * multipart form of caller-built HttpParams, or a multipart form whose single field "p" holds Gson
 * JSON. The class keeps no request state, and no call needs another to have run first.
 */
package com.kx.android.repository

import android.util.Log
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.DiaryColumnBean
import com.kx.android.repository.bean.FeedbackParam
import com.kx.android.repository.bean.ReportParam
import com.kx.android.repository.bean.diary.DiaryColumnParam
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.bean.diary.DiaryDetailParams
import com.kx.android.repository.bean.diary.DiaryHomeBean
import com.kx.android.repository.bean.diary.MaterialListBean
import com.kx.android.repository.bean.diary.MaterialListParam
import com.kx.android.repository.bean.diary.PostDiaryBean
import com.kx.android.repository.bean.home.ColumnList
import com.kx.android.repository.bean.home.ComicDetails
import com.kx.android.repository.bean.home.ComicListBean
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.HomeRecommend
import com.kx.android.repository.bean.home.MyComicBook
import com.kx.android.repository.bean.home.OpusDetails
import com.kx.android.repository.bean.home.PostComicOpusBean
import com.kx.android.repository.bean.home.PublicStudy
import com.kx.android.repository.bean.home.RecommendMore
import com.kx.android.repository.bean.home.SearchBean
import com.kx.android.repository.bean.home.SeriesInfo
import com.kx.android.repository.bean.home.ShareData
import com.kx.android.repository.bean.home.StudyScoreBean
import com.kx.android.repository.bean.home.VoiceToken
import com.kx.android.repository.bean.home.params.BaseOpusPageParams
import com.kx.android.repository.bean.home.params.BasePageParams
import com.kx.android.repository.bean.home.params.BasePageWithCutParams
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.repository.bean.home.params.ColumnListParams
import com.kx.android.repository.bean.home.params.ComicListParams
import com.kx.android.repository.bean.home.params.GetChildCommentParams
import com.kx.android.repository.bean.home.params.GetCommentParams
import com.kx.android.repository.bean.home.params.LikeParams
import com.kx.android.repository.bean.home.params.SearchParams
import com.kx.android.repository.bean.login.RegisterBean
import com.kx.android.repository.bean.login.params.LoginByPasswordParams
import com.kx.android.repository.bean.login.params.ModifyPasswordParams
import com.kx.android.repository.bean.login.params.RegisterPasswordParams
import com.kx.android.repository.bean.me.CollectionBean
import com.kx.android.repository.bean.me.FollowBean
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.MessageCenter
import com.kx.android.repository.bean.me.MessageList
import com.kx.android.repository.bean.me.OpusInfo
import com.kx.android.repository.bean.me.OpusList
import com.kx.android.repository.bean.me.OpusStyle
import com.kx.android.repository.bean.me.RecommendLabel
import com.kx.android.repository.bean.me.UserMainProfile
import com.kx.android.repository.bean.me.UserProfileOpusBean
import com.kx.android.repository.bean.me.params.CollectionListParams
import com.kx.android.repository.bean.me.params.FollowListParams
import com.kx.android.repository.bean.me.params.MessageListParams
import com.kx.android.repository.bean.me.params.PageParams
import com.kx.android.repository.bean.me.params.UserProfileOpusParams
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.ToastUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams

/**
 * The private constructor makes INSTANCE the only way to get a requester, so all callers share one
 * object.
 */
class ApiRequester private constructor() {

    companion object {
        const val NOT_CANCEL_ME = "not_cancel_me"
        /**
         * SYNCHRONIZED lazy init builds the instance on first access, and concurrent first
         * accesses from several threads still receive the same object.
         */
        val INSTANCE: ApiRequester by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiRequester()
        }
    }

    /**
     * The params object goes out as a multipart form field named "p" holding its Gson JSON, not as
     * a JSON body like most calls here.
     */
    fun register(
        tag: Any,
        json: RegisterPasswordParams,
        callback: JsonCallback<RegisterBean>
    ) {
        // isMultipart(true) forces multipart/form-data even though no file is attached, so the
        // single field is sent as a form part.
        OkGo.post<RegisterBean>("https://api.service.example/user/userReg/reg")
            .params("p", GsonFactory.getGson().toJson(json))
            .isMultipart(true)
            .tag(tag)
            .execute(callback)
    }

    /**
     * The phone string passes through Gson rather than being spliced in raw, so it becomes a
     * quoted, escaped JSON string; a value a"b is sent as {"userMobile":"a\"b"} and the body stays
     * valid JSON.
     */
    fun sendRegisterSMS(
        tag: Any,
        phone: String,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/user/userReg/sendSMS")
            .upJson("{\"userMobile\":${GsonFactory.getGson().toJson(phone)}}")
            .tag(tag)
            .execute(callback)
    }

    /**
     * Same body shape as sendRegisterSMS; only the URL differs.
     */
    fun sendModifyPasswordSMS(
        tag: Any,
        phone: String,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/user/modify/modifyPassword/sendSMS")
            .upJson("{\"userMobile\":${GsonFactory.getGson().toJson(phone)}}")
            .tag(tag)
            .execute(callback)
    }

    /**
     * The whole params object is the JSON body, so its field names are whatever Gson derives from
     * ModifyPasswordParams.
     */
    fun modifyPassword(
        tag: Any,
        json: ModifyPasswordParams,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/user/modify/modifyPassword")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * execute only accepts a callback of the same type given to post, so changing the result type
     * means changing both.
     */
    fun loginByPassword(
        tag: Any,
        json: LoginByPasswordParams,
        callback: JsonCallback<LoginUserInfo>
    ) {
        // tag(tag) files the request under the caller's object, so OkGo can cancel every request
        // with that tag at once.
        OkGo.post<LoginUserInfo>("https://api.service.example/user/userLogin/login")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * Endpoints without input still send "{}", so the body is a JSON object rather than empty.
     */
    fun getHomeRecommend(tag: Any, callback: JsonCallback<HomeRecommend>) {
        OkGo.post<HomeRecommend>("https://api.service.example/home/homeInfo/homeRecommend")
            .upJson("{}")
            .tag(tag)
            .execute(callback)
    }

    /**
     * Paging values come from BasePageParams unchanged; nothing here checks them.
     */
    fun getRecommendMore(
        tag: Any,
        json: BasePageParams,
        callback: JsonCallback<RecommendMore>
    ) {
        OkGo.post<RecommendMore>("https://api.service.example/home/homeInfo/homeNew")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun search(tag: Any, json: SearchParams, callback: JsonCallback<SearchBean>) {
        // Serialized once so the logged string is exactly the one sent.
        val upContent = GsonFactory.getGson().toJson(json)
        // Writes the full search body to logcat under the tag ApiRequester on every call.
        Log.d("ApiRequester", "search: $upContent")
        OkGo.post<SearchBean>("https://api.service.example/home/search")
            .upJson(upContent)
            .tag(tag)
            .execute(callback)
    }

    /**
     * Both Ints are spliced into the JSON text as bare numbers; opusSeq 12 and isNeedSeries 1 give
     * {"opusSeq":12,"isNeedSeries":1}. No range is enforced for isNeedSeries.
     */
    fun getOpusDetails(
        tag: Any,
        opusSeq: Int,
        isNeedSeries: Int,
        callback: JsonCallback<OpusDetails>
    ) {
        OkGo.post<OpusDetails>("https://api.service.example/opus/details")
            .upJson("{\"opusSeq\":$opusSeq,\"isNeedSeries\":$isNeedSeries}")
            .tag(tag)
            .execute(callback)
    }

    /**
     * Sends the same {"opusSeq":n} body and expects the same type as getUserComicDetails; the two
     * differ only in URL.
     */
    fun getComicDetails(tag: Any, opusSeq: Int, callback: JsonCallback<ComicDetails>) {
        OkGo.post<ComicDetails>("https://api.service.example/opus/pb/dramaInfo")
            .upJson("{\"opusSeq\":$opusSeq}")
            .tag(tag)
            .execute(callback)
    }

    fun getUserComicDetails(tag: Any, opusSeq: Int, callback: JsonCallback<ComicDetails>) {
        OkGo.post<ComicDetails>("https://api.service.example/opus/pb/showInfo")
            .upJson("{\"opusSeq\":$opusSeq}")
            .tag(tag)
            .execute(callback)
    }

    /**
     * The id travels under the key dramaId, not opusSeq as in the neighbouring comic calls.
     */
    fun addComicListenHistory(tag: Any, dramaId: Int, callback: JsonCallback<BaseResult>) {
        OkGo.post<BaseResult>("https://api.service.example/opus/pb/publicListen")
            .upJson("{\"dramaId\":$dramaId}")
            .tag(tag)
            .execute(callback)
    }

    fun getComicNewList(
        tag: Any,
        json: ComicListParams,
        callback: JsonCallback<ComicListBean>
    ) {
        OkGo.post<ComicListBean>("https://api.service.example/opus/pb/new")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * The caller fills HttpParams, files included; this method only forces multipart encoding and
     * passes the parameters through unchanged.
     */
    fun postComicOpus(
        tag: Any,
        params: HttpParams,
        callback: JsonCallback<PostComicOpusBean>
    ) {
        OkGo.post<PostComicOpusBean>("https://api.service.example/opus/pb/publicTalk")
            .isMultipart(true)
            .params(params)
            .tag(tag)
            .execute(callback)
    }

    fun getMessageCenterList(tag: Any, callback: JsonCallback<MessageCenter>) {
        OkGo.post<MessageCenter>("https://api.service.example/user/notice/getFirst")
            .upJson("{}")
            .tag(tag)
            .execute(callback)
    }

    fun getMessageList(
        tag: Any,
        json: MessageListParams,
        callback: JsonCallback<MessageList>
    ) {
        OkGo.post<MessageList>("https://api.service.example/user/notice/getList")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun getFollowList(
        tag: Any,
        json: FollowListParams,
        callback: JsonCallback<FollowBean>
    ) {
        OkGo.post<FollowBean>("https://api.service.example/user/follow/get")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * No input is needed; the reply is parsed as VoiceToken.
     */
    fun getVoiceToken(tag: Any, callback: JsonCallback<VoiceToken>) {
        OkGo.post<VoiceToken>("https://api.service.example/config/getVoiceToken")
            .upJson("{}")
            .tag(tag)
            .execute(callback)
    }

    fun getColumnList(
        tag: Any, json: ColumnListParams,
        callback: JsonCallback<ColumnList>
    ) {
        OkGo.post<ColumnList>("https://api.service.example/column/columnList/getList")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun getCreationStyle(tag: Any, callback: JsonCallback<OpusStyle>) {
        OkGo.post<OpusStyle>("https://api.service.example/opus/opusCreation/style")
            .upJson("{}")
            .tag(tag)
            .execute(callback)
    }

    fun getCreationRecommendLabel(tag: Any, callback: JsonCallback<RecommendLabel>) {
        OkGo.post<RecommendLabel>("https://api.service.example/opus/opusCreation/label")
            .upJson("{}")
            .tag(tag)
            .execute(callback)
    }

    /**
     * Unlike every other method, this one takes the params object before the tag, so positional
     * callers must keep that order.
     */
    fun getCreationList(
        json: PageParams, tag: Any, callback: JsonCallback<OpusList>
    ) {
        // Logs only mediaType, pageStart and pageSize, not the full serialized body.
        Log.d(
            "ApiRequester",
            "getCreationList mediaType=${json.mediaType} " +
                    "pageStart=${json.pageStart} " +
                    "pageSize=${json.pageSize}"
        )
        OkGo.post<OpusList>("https://api.service.example/opus/opusCreation/opusList")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * Multipart upload of caller-built HttpParams; updateOpus uses the same shape against the
     * update URL.
     */
    fun uploadOpus(
        tag: Any,
        params: HttpParams,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/opus/opusCreation/upload")
            .isMultipart(true)
            .params(params)
            .tag(tag)
            .execute(callback)
    }

    /**
     * mediaType 2 and opusSeq 40 give the body {"mediaType":2,"opusSeq":40}.
     */
    fun deleteOpus(
        tag: Any,
        mediaType: Int,
        opusSeq: Int,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/opus/opusCreation/del")
            .upJson("{\"mediaType\":$mediaType,\"opusSeq\":$opusSeq}")
            .tag(tag)
            .execute(callback)
    }

    /**
     * Sends only the opusSeq and parses the reply as OpusInfo.
     */
    fun getOpusInfo(
        tag: Any,
        opusSeq: Int,
        callback: JsonCallback<OpusInfo>
    ) {
        OkGo.post<OpusInfo>("https://api.service.example/opus/opusCreation/edit")
            .upJson("{\"opusSeq\":$opusSeq}")
            .tag(tag)
            .execute(callback)
    }

    fun getMyComicBook(
        tag: Any,
        json: BasePageWithCutParams,
        callback: JsonCallback<MyComicBook>
    ) {
        OkGo.post<MyComicBook>("https://api.service.example/user/userInfo/opusPBShow")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * Which record the server removes rests entirely on the opusSeq in the body.
     */
    fun deleteMyComicBook(
        tag: Any,
        opusSeq: Int,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/user/userInfo/opusPBShow/del")
            .upJson("{\"opusSeq\":$opusSeq}")
            .tag(tag)
            .execute(callback)
    }

    fun updateOpus(
        tag: Any,
        params: HttpParams,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/opus/opusCreation/update")
            .isMultipart(true)
            .params(params)
            .tag(tag)
            .execute(callback)
    }

    /**
     * The reply is parsed as LoginUserInfo rather than BaseResult, so the callback gets a
     * user-info object back from the multipart change.
     */
    fun modifyInfo(
        tag: Any,
        params: HttpParams,
        callback: JsonCallback<LoginUserInfo>
    ) {
        OkGo.post<LoginUserInfo>("https://api.service.example/user/modify/modifyInfo")
            .isMultipart(true)
            .params(params)
            .tag(tag)
            .execute(callback)
    }

    /**
     * cacheMode is last and defaulted, so existing callers get FIRST_CACHE_THEN_REQUEST; in that
     * OkGo mode a cached copy, if present, reaches the callback before the network reply, so one
     * call can deliver two results.
     */
    fun getUserMainInfo(
        tag: Any,
        userId: Int,
        callback: JsonCallback<UserMainProfile>,
        cacheMode: CacheMode = CacheMode.FIRST_CACHE_THEN_REQUEST
    ) {
        // The only method here that sets a cache mode; the others use OkGo's global setting.
        OkGo.post<UserMainProfile>("https://api.service.example/user/userInfo/info")
            .cacheMode(cacheMode)
            .upJson("{\"userId\":$userId}")
            .tag(tag)
            .execute(callback)
    }

    fun getUserProfileOpus(
        tag: Any,
        json: UserProfileOpusParams,
        callback: JsonCallback<UserProfileOpusBean>
    ) {
        // Serialized once so the logged body matches the one sent.
        val jsonStr = GsonFactory.getGson().toJson(json)
        Log.d("ApiRequester", "getUserProfileOpus: $jsonStr")
        OkGo.post<UserProfileOpusBean>("https://api.service.example/user/userInfo/userOpus")
            .upJson(jsonStr)
            .tag(tag)
            .execute(callback)
    }

    fun getSeriesInfo(
        tag: Any,
        json: BaseOpusPageParams,
        callback: JsonCallback<SeriesInfo>
    ) {
        OkGo.post<SeriesInfo>("https://api.service.example/series/info")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun followUser(
        tag: Any,
        userId: Int,
        followFlag: Int,
        callback: JsonCallback<BaseResult>
    ) {
        // The toast fires as soon as the method is called with followFlag 0, before the request is
        // sent and regardless of the reply; other flag values show nothing here.
        if (followFlag == 0) {
            ToastUtil.show("关注成功")
        }
        // The body is built by hand; userId 7 with followFlag 0 gives {"followUserId":
        // 7,"followFlag":0}, the space after the colon being valid JSON.
        OkGo.post<BaseResult>("https://api.service.example/user/follow/add")
            .upJson(
                "{\"followUserId\": $userId," +
                        "\"followFlag\":$followFlag}"
            )
            .tag(tag)
            .execute(callback)
    }

    fun getComment(
        tag: Any,
        json: GetCommentParams,
        callback: JsonCallback<CommentBean>
    ) {
        OkGo.post<CommentBean>("https://api.service.example/opus/comment/getComment")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * Shares CommentBean with getComment; the two differ in params type and URL.
     */
    fun getChildComment(
        tag: Any,
        json: GetChildCommentParams,
        callback: JsonCallback<CommentBean>
    ) {
        OkGo.post<CommentBean>("https://api.service.example/opus/comment/getChildComment")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * Comments go out as multipart HttpParams built by the caller, unlike like and addCollection,
     * which send JSON bodies.
     */
    fun addComment(
        tag: Any,
        params: HttpParams,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/opus/comment/addComment")
            .isMultipart(true)
            .params(params)
            .tag(tag)
            .execute(callback)
    }

    fun like(
        tag: Any,
        json: LikeParams,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/like/add")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun addCollection(
        tag: Any,
        json: CollectionParams,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/user/collection/opus/add")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun getCollection(
        tag: Any,
        json: CollectionListParams,
        callback: JsonCallback<CollectionBean>
    ) {
        OkGo.post<CollectionBean>("https://api.service.example/user/collection/opus/get")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun feedBack(
        tag: Any,
        json: FeedbackParam,
        callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/suggestion/add")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * Same encoding as register: one multipart field "p" holding Gson JSON.
     */
    fun report(tag: Any, json: ReportParam, callback: JsonCallback<BaseResult>) {
        OkGo.post<BaseResult>("https://api.service.example/report/add")
            .params("p", GsonFactory.getGson().toJson(json))
            .isMultipart(true)
            .tag(tag)
            .execute(callback)
    }

    fun getDiaryMaterialList(
        tag: Any,
        json: MaterialListParam,
        callback: JsonCallback<MaterialListBean>
    ) {
        OkGo.post<MaterialListBean>("https://api.service.example/opus/diary/materialList")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * @param isSingle:是否让返回的list只有一个数据（只有一个日记详情）
     */
    fun getDiaryDetailWithList(
        tag: Any,
        isSingle: Boolean,
        json: DiaryDetailParams,
        callback: JsonCallback<DiaryDetailBean>
    ) {
        // isSingle only switches the URL; the body and result type are the same for both
        // endpoints.
        OkGo.post<DiaryDetailBean>(
            if (isSingle) {
                "https://api.service.example/opus/diary/getSingleDetail"
            } else {
                "https://api.service.example/opus/diary/diaryDetail"
            }
        )
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * Returns DiaryDetailBean like getDiaryDetailWithList, so one callback type can serve both
     * lists.
     */
    fun getMyDiaryList(
        tag: Any,
        json: BasePageParams,
        callback: JsonCallback<DiaryDetailBean>
    ) {
        OkGo.post<DiaryDetailBean>("https://api.service.example/user/diary/diaryList")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun getDiaryHomeColumn(
        tag: Any,
        json: DiaryColumnParam,
        callback: JsonCallback<DiaryColumnBean>
    ) {
        OkGo.post<DiaryColumnBean>("https://api.service.example/opus/diary/diaryColumn")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    fun getDiaryHome(
        tag: Any,
        callback: JsonCallback<DiaryHomeBean>
    ) {
        // Sends an empty JSON object, as the other input-free calls do.
        OkGo.post<DiaryHomeBean>("https://api.service.example/opus/diary/diaryHome")
            .upJson("{}")
            .tag(tag)
            .execute(callback)
    }

    fun deleteDiary(tag: Any, opusSeq: Int, callback: JsonCallback<BaseResult>) {
        // Calling tag before upJson changes nothing; the builder records both before execute sends
        // the request.
        OkGo.post<BaseResult>("https://api.service.example/user/diary/delDiary")
            .tag(tag)
            .upJson("{\"opusSeq\":$opusSeq}")
            .execute(callback)
    }

    /**
     * The reply is parsed as PostDiaryBean rather than BaseResult.
     */
    fun postDiary(tag: Any, params: HttpParams, callback: JsonCallback<PostDiaryBean>) {
        OkGo.post<PostDiaryBean>("https://api.service.example/opus/diary/diaryPublic")
            .isMultipart(true)
            .params(params)
            .tag(tag)
            .execute(callback)
    }

    /**
     * percentage is sent under the key timePercentage with no range check; opusSeq 5 and
     * percentage 75 give {"opusSeq":5,"timePercentage":75}.
     */
    fun addListenHistory(
        tag: Any, opusSeq: Int, percentage: Int, callback: JsonCallback<BaseResult>
    ) {
        OkGo.post<BaseResult>("https://api.service.example/opus/opusListen")
            .upJson("{\"opusSeq\":$opusSeq,\"timePercentage\":$percentage}")
            .tag(tag)
            .execute(callback)
    }

    /**
     * The StudyScoreBean is serialized whole as the JSON body and the reply is parsed as
     * PublicStudy.
     */
    fun publicStudy(tag: Any, json: StudyScoreBean, callback: JsonCallback<PublicStudy>) {
        OkGo.post<PublicStudy>("https://api.service.example/opus/pb/publicStudy")
            .upJson(GsonFactory.getGson().toJson(json))
            .tag(tag)
            .execute(callback)
    }

    /**
     * Both Ints are spliced as bare numbers; opusSeq 3 and opusType 1 give
     * {"opusSeq":3,"opusType":1}.
     */
    fun share(
        tag: Any, opusSeq: Int, opusType: Int,
        callback: JsonCallback<ShareData>
    ) {
        OkGo.post<ShareData>("https://api.service.example/share/opus")
            .upJson("{\"opusSeq\":$opusSeq,\"opusType\":$opusType}")
            .tag(tag)
            .execute(callback)
    }
}
