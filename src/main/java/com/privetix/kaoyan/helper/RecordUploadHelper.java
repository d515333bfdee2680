/*
 * Sends the local practice records to the server and replaces them with the records the server
 * returns. writeToFile serialises four record lists from PracticeManager into one JSON file.
 * uploadLocalDb then runs an RxJava chain that writes the file, uploads it, checks the result,
 * downloads the file the server points to and stores its contents. The static isSync flag stops a
 * second call from starting while one is running. The RxBus tag RESUME_SYNC_USER_DATA carries true
 * when a sync begins and false when it ends, whether it succeeded or failed.
 */
package com.privetix.kaoyan.helper;

import android.util.Log;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.utils.JsonUtil;
import com.privetix.common.utils.LogUtil;
import com.privetix.factory.Factory;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.db.CommitAnswerQuestionData;
import com.privetix.factory.data.db.CommitAnswerSingleData;
import com.privetix.factory.data.db.CommitCollectionData;
import com.privetix.factory.data.db.CommitUserSubjectData;
import com.privetix.factory.data.db.FileRecord;
import com.privetix.factory.data.db.FileRecordDown;
import com.privetix.factory.data.db.SyncRecordData;
import com.privetix.factory.data.tiku.db.PracticeManager;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.net.exception.ApiException;
import com.privetix.factory.net.trans.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class RecordUploadHelper {

    /**
     * 正在同步的标志位
     */
    private static boolean isSync = false;

    /**
     * Returns the written file, or null if creating or writing it throws IOException, and callers
     * treat null as failure. The path is always db.txt in the app's files directory, so each run
     * overwrites the last.
     */
    private static File writeToFile() {
        List<CommitCollectionData> collectBeans = PracticeManager.getInstance().queryCollection();
        List<CommitAnswerQuestionData> questionAnswer = PracticeManager.getInstance().queryAllAnswerQuestion();
        List<CommitAnswerSingleData> singleDataLists = PracticeManager.getInstance().queryAllAnswerSingle();
        List<CommitUserSubjectData> subjectBeans = PracticeManager.getInstance().getAllUserSubject();

        FileRecord fileRecord = new FileRecord();
        fileRecord.setCollect(collectBeans);
        fileRecord.setQuestion(questionAnswer);
        fileRecord.setSingle(singleDataLists);
        fileRecord.setSubject(subjectBeans);
        //将manageId从0替换为null
        String string = Factory.getGson().toJson(fileRecord).replace("\"manageId\":0", "\"manageId\":null");
        LogUtil.logI("RecordUploadHelper", "BeforeUserData = \n做题记录数据数量" + questionAnswer.size() + "\n收藏数量大小 =" + collectBeans.size() + "\n交卷完成数量大小 = " + singleDataLists.size());

        LogUtil.logI("RecordUploadHelper", "subject==" + JsonUtil.GsonString(subjectBeans));
        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        File file = new File(Factory.app().getFilesDir().getPath(), "db.txt");
        Log.e("tag", "writeToFile: " + file.getAbsolutePath());
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            fileWriter = new FileWriter(file);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.append(string);
            bufferedWriter.flush();
            // Returning from inside try still runs the finally block, so the writers are closed
            // before the caller gets the file.
            return file;
        } catch (IOException e) {
            // write failed, null is returned below
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                // ignore close errors
            }
        }
        return null;
    }

    public static void uploadLocalDb() {
        // A call made while a sync is running is dropped, not queued.
        if (isSync) {
            return;
        }
        isSync = true;
        //通知系统正在同步用户数据
        RxBus.getDefault().post(true, "RESUME_SYNC_USER_DATA");
        // Observable.just(1) only seeds the chain, and its value is not read. Each flatMap gets
        // the previous step's single item. An error at any step skips the remaining steps and goes
        // to the error consumer.
        Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(Integer i) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<File>() {
                            @Override
                            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                                LogUtil.logI("RecordUploadHelper", Thread.currentThread().getName());
                                //1：写入文件
                                File file = writeToFile();
                                // A null file becomes a FileNotFoundException, which ends the
                                // chain before any upload.
                                if (file == null) {
                                    emitter.onError(new FileNotFoundException("write make record fail"));
                                } else {
                                    emitter.onNext(file);
                                }
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .flatMap(new Function<File, ObservableSource<BaseResult<SyncRecordData>>>() {
                    @Override
                    public ObservableSource<BaseResult<SyncRecordData>> apply(File file) throws Exception {
                        LogUtil.logI("RecordUploadHelper", Thread.currentThread().getName());
                        //3：开始上传文件
                        LogUtil.logI("RecordUploadHelper", "开始上传文件了");
                        return HttpUtil.synchronousUserLocalData("upload", file);
                    }
                })
                .flatMap(new Function<BaseResult<SyncRecordData>, ObservableSource<FileRecordDown>>() {
                    @Override
                    public ObservableSource<FileRecordDown> apply(BaseResult<SyncRecordData> result) throws Exception {
                        LogUtil.logI("RecordUploadHelper", Thread.currentThread().getName());
                        // A failed result becomes an ApiException carrying the server's code,
                        // which sends the chain to the failure path instead of downloading.
                        if (!result.isSuccess())
                            throw new ApiException(result.getCode(), "服务器返回失败");
                        //上传成功，于是处理并下载文件
                        LogUtil.logI("RecordUploadHelper", "上传文件完成了");
                        LogUtil.logI("RecordUploadHelper", "开始处理服务器数据信息");
                        SyncRecordData data = result.getData();
                        String URL = NetWorkUrl.host("https://sync.example/");
                        // The download address is the configured host joined with the relative
                        // file path the server returned.
                        return HttpUtil.download(URL + data.getFilePath());
                    }
                })
                .flatMap(new Function<FileRecordDown, ObservableSource<FileRecordDown>>() {
                    @Override
                    public ObservableSource<FileRecordDown> apply(FileRecordDown fileRecordDown) throws Exception {
                        LogUtil.logI("RecordUploadHelper", Thread.currentThread().getName());
                        LogUtil.logI("RecordUploadHelper", "开始处理下载的数据");
                        if (fileRecordDown != null) {
                            //数据不为空的情况下才进行处理任务
                            //5：删除已经绑定的数据
                            PracticeManager.getInstance().deleteRecordData();
                            //6：将数据存入到数据库
                            PracticeManager.getInstance().updateRecordData(fileRecordDown);
                        }
                        return Observable.just(fileRecordDown);
                    }
                })
                .compose(new SchedulerTransformer<>())
                .subscribe(new Consumer<FileRecordDown>() {
                    @Override
                    public void accept(FileRecordDown fileRecordDown) throws Exception {
                        LogUtil.logI("RecordUploadHelper", "同步用户数据成功");
                        // Both callbacks clear isSync and post false, so a later uploadLocalDb
                        // call can run after either outcome.
                        isSync = false;
                        //通知系统停止同步用户数据
                        RxBus.getDefault().post(false, "RESUME_SYNC_USER_DATA");
                        ToastUtils.showShort("同步用户数据成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogUtil.logI("RecordUploadHelper", "同步用户数据失败");
                        isSync = false;
                        //通知系统停止同步用户数据
                        RxBus.getDefault().post(false, "RESUME_SYNC_USER_DATA");
                        ToastUtils.showShort("同步用户数据失败");
                    }
                });
    }
}
