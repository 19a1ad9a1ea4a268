/*
 * Supplies Retrofit with a response converter that reads the JSON body, turns error codes into
 * exceptions and otherwise deserializes the result with Gson. Each call type gets its own
 * QlResponseConverter, whose convert runs parser2. Any exception thrown there reaches the
 * Observable as an error, which ApiCallBack.onFailure(Throwable) turns into a message.
 */
package com.bravavio.mile.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MyConverterFactory extends Converter.Factory {

    /**
     * For errcode, -1 and 2 raise MyAPIException and 10000 raises MyAPILoginException. Any other
     * code, including 0, goes on to normal parsing.
     */
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAILED = -1;
    private static final int STATE_LOGIN_ERROR = 10000;
    private static final int STATE_FAILED2 =2;

    private Gson mGson;

    {
        mGson = new Gson();
    }
    /**
     * Holds the errmsg of the latest response that passed the error checks. It is shared by every
     * converter from this factory and overwritten on each such response.
     */
    String msgsuccess="";

    public static MyConverterFactory create() {
        return new MyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        return new QlResponseConverter<>(type);
    }

    private class QlResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type mType;

        QlResponseConverter(Type type) {
            mType = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            return parser2(value);
        }

        /**
         * String results get the raw body, errcode -1 throws, and any other response has only its
         * data field deserialized.
         */
        private T parser(ResponseBody value) throws IOException {

            try {
                String string = value.string();

                if (mType == String.class) {

                    return (T) string;
                }

                JSONObject jsonObject = new JSONObject(string);

                int errcode = jsonObject.getInt("errcode");

                if (errcode == STATE_FAILED) {

                    String errmsg = jsonObject.getString("errmsg");

                    throw new MyAPIException(errcode, errmsg);
                }

                String data = jsonObject.getString("data");

                return mGson.fromJson(data, mType);

            } catch (JSONException e) {

                throw new MyAPIException(0, "数据解析异常");

            } finally {

                value.close();
            }
        }


        private T parser2(ResponseBody value) throws IOException {

            try {
                // string() reads the whole body once; the finally block closes it on every path,
                // including when an exception is thrown.
                String string = value.string();

                JSONObject jsonObject = new JSONObject(string);

                int errcode = jsonObject.getInt("errcode");

                if (errcode == STATE_FAILED) {

                    String errmsg = jsonObject.getString("errmsg");

                    throw new MyAPIException(errcode, errmsg);
                }
                if (errcode == STATE_FAILED2) {

                    String errmsg = jsonObject.getString("errmsg");

                    throw new MyAPIException(errcode, errmsg);
                }

                if (errcode == STATE_LOGIN_ERROR) {

                    String errmsg = jsonObject.getString("errmsg");

                    throw new MyAPILoginException(errcode, errmsg);
                }

                // errmsg and data must exist even on success, because getString throws on a
                // missing key and the call then fails as a parse error.
                msgsuccess = jsonObject.getString("errmsg");

                Object data = jsonObject.getString("data");

                // String results get only the "data" field, other types the whole response
                if (mType == String.class) {

                    return (T) data;
                }

                // The whole body is mapped into mType; for example, a body with errcode 0 and a
                // data array becomes a ResponseBean holding the parsed list, so ApiCallBack still
                // checks errcode.
                return mGson.fromJson(string, mType);

            } catch (JSONException e) {

                // Malformed JSON, or a missing errcode, errmsg or data field, becomes a
                // MyAPIException with code 0 and a fixed parse-error text.
                throw new MyAPIException(0, "数据解析异常");

            } finally {

                value.close();
            }
        }
    }
}
