// Stand-in for the Umeng community SDK's BaseBean (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** A community bean; in a Parcel it is its class name followed by its public fields. */
public class BaseBean implements Parcelable {
    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel in) {
            try {
                Class<?> type = Class.forName(in.readString());
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                BaseBean bean = (BaseBean) constructor.newInstance();
                for (Field field : fields(type)) {
                    field.set(bean, in.readValue(type.getClassLoader()));
                }
                return bean;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        try {
            for (Field field : fields(getClass())) {
                dest.writeValue(field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        Field[] sorted = fields.toArray(new Field[0]);
        Arrays.sort(sorted, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return Arrays.asList(sorted);
    }
}
