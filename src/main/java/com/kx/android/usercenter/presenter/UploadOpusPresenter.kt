/*
 * Turns the upload and edit form input into request parameters, passes them with any files to the
 * model, and maps the model's callbacks onto view calls. Each method works only while getView()
 * returns a view, and a null model means no request and no feedback. Local file problems are
 * reported with code -2 before any request starts, while server and network failures use -1.
 * Language, style, age and label selections are turned into strings the same way in uploadOpus and
 * updateOpus.
 */
package com.kx.android.usercenter.presenter

import android.util.Log
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.OpusInfo
import com.kx.android.repository.bean.me.params.UpdateOpusParams
import com.kx.android.repository.bean.me.params.UploadOpusParams
import com.kx.android.usercenter.contract.UploadOpusContract
import com.kx.android.usercenter.entity.SelectionListBean
import com.kx.android.usercenter.model.UploadOpusModel
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import java.io.File

class UploadOpusPresenter :BasePresenter<UploadOpusContract.Model,UploadOpusContract.View>(),UploadOpusContract.Presenter{
    override fun createModel(): UploadOpusContract.Model {
        return UploadOpusModel()
    }

    /**
     * Both paths are required, and both files are checked on disk before any parameters are built
     * or a request is sent.
     */
    override fun uploadOpus(mediaType:Int,filePath:String?,coverPath:String?,title:String,content:String,languageSelection:SelectionListBean,styleSelection:SelectionListBean,ageSelection:SelectionListBean,labelList:List<String>) {
        getView()?.apply {
            Log.d("UploadOpusPresenter","uploadOpus:filePath:$filePath ;coverPath:$coverPath")
            // A null path and a missing file give the same -2 error and message, so the view
            // cannot tell them apart.
            if (filePath != null && coverPath != null) {//是否选择文件
                val audioFile = File(filePath)
                val imageFile = File(coverPath)
                if(audioFile.exists() && imageFile.exists()){
                    val uploadOpusParams=UploadOpusParams()
                    uploadOpusParams.apply {
                        // userId is always 1 here, because the method takes no user argument.
                        userId=1
                        this.mediaType=mediaType
                        this.title=title
                        intro=content
                        //设置语言
                        run {
                            // Only one language code is kept: each selected entry overwrites res,
                            // so the last selected one wins, and with none selected the value is
                            // "". For example, with entries 1 and 4 both selected, language is
                            // "4".
                            var res = ""
                            languageSelection.selectionList.forEach {
                                if (it.isSelected) {
                                    res = it.code.toString()
                                }
                            }
                            language = res
                        }
                        //设置风格
                        run {
                            // Collects the code of every selected style in list order and joins
                            // them with commas, for example codes 3 and 7 become "3,7". With none
                            // selected the value is "".
                            val resList= arrayListOf<String>()
                            styleSelection.selectionList.forEach {
                                if (it.isSelected) {
                                    resList.add(it.code.toString())
                                }
                            }
                            style=if (resList.isEmpty()) "" else resList.joinToString(",")
                        }
                        //设置年龄段
                        run {
                            val resList= arrayListOf<String>()
                            ageSelection.selectionList.forEach {
                                if (it.isSelected) {
                                    resList.add(it.code.toString())
                                }
                            }
                            ages=if (resList.isEmpty() ) "" else resList.joinToString(",")
                        }
                        //设置标签
                        labels=if (labelList.isNotEmpty()) labelList.joinToString (separator = "," ) else ""
                    }
                    // The view's activity is passed to the model together with both files and the
                    // filled parameters. If model is null, the view gets no call at all.
                    model?.uploadOpus(selfActivity,audioFile,imageFile,uploadOpusParams,object :JsonCallback<BaseResult>(){
                        override fun onStart(request: Request<BaseResult, out Request<Any, Request<*, *>>>?) {
                            super.onStart(request)
                            // Shows a starting 0% text before the first progress update arrives.
                            onLoadingStart("正在上传 0%")
                        }

                        override fun onSuccess(response: Response<BaseResult>?) {
                            // run returns Unit, so the fallback error fires only for a null
                            // response or body. A non-zero code reports an error to the view;
                            // code 0 with a null msg reports nothing here.
                            response?.body()?.run {
                                if(this.code == 0){
                                    this.msg?.let {
                                        onUploadSuccess(it)
                                    }
                                }else{
                                    onLoadingError(-1,this.msg ?: "上传失败")
                                }
                                Unit
                            }?: onLoadingError(-1,"服务器未知错误")
                        }

                        override fun onError(code: Int, msg: String?) {
                            onLoadingError(-1,msg)
                        }

                        // Progress is forwarded to the view only when it is not null.
                        override fun uploadProgress(progress: Progress?) {
                            super.uploadProgress(progress)
                            progress?.let {
                                onUploadProgress(it)
                            }
                        }
                    })
                }else onLoadingError(-2,"文件不存在")
            } else onLoadingError(-2,"文件不存在")
        }
    }

    /**
     * Loads one opus by its sequence number for display. The loading indicator is shown on start
     * and cleared in onFinish, whatever the outcome.
     */
    override fun getOpusInfo(opusSeq: Int) {
        getView()?.let { view ->
            model?.getOpusInfo(view.selfActivity,opusSeq,object :JsonCallback<OpusInfo>(){
                override fun onStart(request: Request<OpusInfo, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    view.onLoadingStart("正在加载...")
                }
                override fun onFinish() {
                    super.onFinish()
                    view.onLoadingFinish()
                }

                override fun onSuccess(response: Response<OpusInfo>?) {
                    // A non-zero code or a null body shows nothing; the user only sees the loading
                    // indicator cleared.
                    response?.body()?.run {
                        if(this.code == 0){
                            view.showOpusInfo(this)
                        }
                    }
                }
                // After the error is reported, the calling activity is closed, so any failed load
                // leaves the screen.
                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(-1,msg)
                    view.selfActivity.finish()
                }
            })
        }
    }

    /**
     * Unlike uploadOpus, the cover is optional and there is no media file, so only metadata and
     * possibly a new image are sent.
     */
    override fun updateOpus(
        opusType: Int,
        opusSeq: Int,
        title: String,
        content: String,
        coverPath: String?,
        languageSelection: SelectionListBean,
        styleSelection: SelectionListBean,
        ageSelection: SelectionListBean,
        labelList: List<String>
    ) {
        getView()?.let { view ->
            var imageFile: File?=null
            val updateOpusParams= UpdateOpusParams()
            // isChangeImage records whether a new cover was picked. With a null path it is 0, and
            // imageFile stays null when handed to the model.
            if(coverPath==null){
                updateOpusParams.isChangeImage=0
            }else{
                updateOpusParams.isChangeImage=1
                imageFile=File(coverPath)
                if(!imageFile.exists()){
                    view.onLoadingError(-2,"文件不存在")
                    // Because let is inline, this return leaves updateOpus itself, so no request
                    // is sent for a missing cover file.
                    return
                }
            }

            updateOpusParams.apply {
                this.opusSeq=opusSeq
                this.opusType=opusType
                this.title=title
                intro=content
                //设置语言
                run {
                    var res = ""
                    languageSelection.selectionList.forEach {
                        if (it.isSelected) {
                            res = it.code.toString()
                        }
                    }
                    language = res
                }
                //设置风格
                run {
                    val resList= arrayListOf<String>()
                    styleSelection.selectionList.forEach {
                        if (it.isSelected) {
                            resList.add(it.code.toString())
                        }
                    }
                    style=if (resList.isEmpty()) "" else resList.joinToString(",")
                }
                //设置年龄段
                run {
                    val resList= arrayListOf<String>()
                    ageSelection.selectionList.forEach {
                        if (it.isSelected) {
                            resList.add(it.code.toString())
                        }
                    }
                    ages=if (resList.isEmpty() ) "" else resList.joinToString(",")
                }
                //设置标签
                labels=if (labelList.isNotEmpty()) labelList.joinToString (separator = "," ) else ""
            }
            model?.updateOpus(view.selfActivity,imageFile,updateOpusParams,object :JsonCallback<BaseResult>(){
                override fun onStart(request: Request<BaseResult, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    view.onLoadingStart("正在提交...")
                }

                // Unlike uploadOpus, a null response or body reports nothing. A non-zero code
                // shows a fixed message in place of the server's msg, and code 0 with a null msg
                // is silent.
                override fun onSuccess(response: Response<BaseResult>?) {
                    response?.body()?.run {
                        if(this.code == 0){
                            this.msg?.let {
                                view.onUploadSuccess(it)
                            }
                        }else{
                            view.onLoadingError(-1,"上传失败")
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(-1,msg)
                }
            })
        }
    }

}
