/*
 * Checks how JSON bodies become ResponseBean objects and how ApiCallBack turns beans and
 * throwables into the strings its two callbacks receive. convert builds the converter for the
 * exact generic type that getMydoll declares, so the conversion follows the same Type that a real
 * call would use. route and failure wrap an anonymous ApiCallBack that records which callback
 * fired, and its message, in a small array, so each test compares plain strings. The last test
 * makes a real request through MydollModel, waits for either callback and then searches OkHttp's
 * log.
 */
package com.bravavio.mile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bravavio.mile.AppTestRunner;
import com.bravavio.mile.Wait;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.ui.mydoll.mvp.model.MydollModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The backend envelope as the app reads it: MyConverterFactory turns a body into ResponseBean
 * (errmsg read by getMsg) and ApiCallBack routes it; errcode -1/2 and bad JSON throw MyAPIException.
 */
@RunWith(AppTestRunner.class)
public class MyConverterFactoryTest {

    /** Converts a body for the type Retrofit asks for get_my_wawa/ (ResponseBean<List<Trophy>>). */
    @SuppressWarnings("unchecked")
    private static ResponseBean<List<Trophy>> convert(String body) throws Exception {
        // Reflection reads getMydoll's generic return type, and its first type argument is the
        // ResponseBean<List<Trophy>> type that is handed to the converter.
        Type observable = MyApi.Api.class.getMethod("getMydoll", String.class, String.class).getGenericReturnType();
        Type type = ((ParameterizedType) observable).getActualTypeArguments()[0];
        // The converter gets an empty annotation array and a null Retrofit instance, so this
        // helper exercises only the converter's handling of the body and the type.
        return (ResponseBean<List<Trophy>>) MyConverterFactory.create()
                .responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    private static String[] route(ResponseBean<List<Trophy>> bean) {
        // Slot 0 gets "ok:" or "fail:" plus the message, and slot 1 gets the first trophy's name
        // on success. The array is read as soon as onResponse returns, so the result depends on
        // the callback running on the calling thread.
        final String[] got = new String[2];
        new ApiCallBack<List<Trophy>>() {
            @Override
            protected void onFailure(String errorMessage) {
                got[0] = "fail:" + errorMessage;
            }

            @Override
            protected void onSuccess(List<Trophy> data, String successMessage) {
                got[0] = "ok:" + successMessage;
                // data.get(0) throws on an empty list, so route suits only successful beans that
                // carry at least one trophy; the failing bean at 138 never reaches this line.
                got[1] = data.get(0).getName();
            }
        }.onResponse(bean);
        return got;
    }

    /** What ApiCallBack tells its caller of a failed request. */
    private static String failure(Throwable thrown) {
        final String[] got = new String[1];
        new ApiCallBack<Object>() {
            @Override
            protected void onFailure(String errorMessage) {
                got[0] = "fail:" + errorMessage;
            }

            @Override
            protected void onSuccess(Object data, String successMessage) {
                got[0] = "ok:" + successMessage;
            }
        }.onFailure(thrown);
        return got[0];
    }

    @Test
    public void goodBodyAndErrcodes() throws Exception {
        ResponseBean<List<Trophy>> bean = convert(
                "{\"errcode\":0,\"errmsg\":\"成功\",\"data\":[{\"name\":\"小熊\",\"total\":2}]}");
        assertEquals(0, bean.getErrcode());
        assertEquals(2, bean.getData().get(0).getTotal());
        String[] got = route(bean);
        assertEquals("ok:成功", got[0]);
        assertEquals("小熊", got[1]);

        // Another non-zero errcode arrives as a bean and ApiCallBack reports its errmsg.
        assertEquals("fail:余额不足", route(convert("{\"errcode\":1,\"errmsg\":\"余额不足\",\"data\":[]}"))[0]);

        // Codes -1 and 2 never become a bean: the converter throws MyAPIException carrying errmsg.
        // For example, errcode 2 with errmsg "失败2" gives getMessage() "失败2", and passing that
        // exception to ApiCallBack gives "fail:失败2". Code 1 at 138, by contrast, was routed as a
        // bean.
        for (int errcode : new int[]{-1, 2}) {
            try {
                convert("{\"errcode\":" + errcode + ",\"errmsg\":\"失败" + errcode + "\",\"data\":\"\"}");
                fail("errcode " + errcode + " must throw");
            } catch (MyAPIException e) {
                assertEquals("失败" + errcode, e.getMessage());
                assertEquals("fail:失败" + errcode, failure(e));
            }
        }
    }

    @Test
    public void malformedBody() throws Exception {
        // Non-JSON text and JSON without a data field both end as MyAPIException with the fixed
        // message "数据解析异常", not as a parser exception.
        for (String body : new String[]{"<html>502</html>", "{\"errcode\":0,\"errmsg\":\"ok\"}"}) {
            try {
                convert(body);
                fail("must throw: " + body);
            } catch (MyAPIException e) {
                assertEquals("数据解析异常", e.getMessage());
                assertEquals("fail:数据解析异常", failure(e));
            }
        }
        ResponseBody gateway = ResponseBody.create(MediaType.parse("text/html"), "<html>502</html>");
        // An HTTP 502 wrapped in HttpException reaches onFailure(String) with an empty message, so
        // the caller sees only "fail:".
        assertEquals("fail:", failure(new HttpException(Response.error(502, gateway))));
    }

    @Test
    public void dollsFromStandIn() {
        // Slot 0 holds the data, slot 1 the error message, and slot 2 becomes non-null once either
        // callback has run. The answer arrives asynchronously, which is why slot 2 is polled.
        final Object[] got = new Object[3];
        new MydollModel().getMydoll("acc100001", "1", new ApiCallBack<List<Trophy>>() {
            @Override
            protected void onFailure(String errorMessage) {
                got[1] = errorMessage;
                got[2] = true;
            }

            @Override
            protected void onSuccess(List<Trophy> data, String successMessage) {
                got[0] = data;
                got[2] = true;
            }
        });
        Wait.until("get_my_wawa answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[2] != null;
            }
        });
        assertNull(got[1]);
        assertNotNull(got[0]);
        // A build that is not debuggable writes no request or answer to the log.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("OkHttp")) {
            // The check looks for the account string that was passed to getMydoll. An empty OkHttp
            // log passes without any iteration.
            assertFalse(line.msg, line.msg.contains("acc100001"));
        }
    }
}
