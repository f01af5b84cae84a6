/*
 * Display helpers for member names, sex and age, and alphabetical index letters, plus a reader for
 * the device's address book. Name masking hides the middle of long account strings, and the header
 * methods reduce a name to one uppercase letter or "#". Headers go through HanziToPinyin so
 * Chinese names sort by pinyin. getLocalContactList merges phone-book and SIM contacts into User
 * objects, with the name in name and the number in userName.
 */
package com.hj.education.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.widget.TextView;

import com.easemob.util.HanziToPinyin;
import com.hj.education.R;
import com.hj.education.model.MemberModel;
import com.hj.education.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserUtil {
    public static void setUserNickName(TextView nameView, MemberModel.Member member) {
        if (member == null) {
            nameView.setText("");
        } else {
            String nickName = member.nickName;
            // With no nickname the account is shown instead, masked when it has 11 or more
            // characters: "12345678901" becomes "123****8901", and characters past the eleventh
            // are dropped.
            if (TextUtils.isEmpty(nickName)) {
                nickName = member.account;
                nickName = nickName.length() >= 11 ? nickName.substring(0, 3) + "****" + nickName.substring(7, 11) : nickName;
            }
            nameView.setText(nickName);
        }
    }

    public static void setUserNickName(TextView nameView, String nickName) {
        // Same masking applied straight to the given text; null, empty or shorter strings are
        // shown as they are.
        nameView.setText(!TextUtils.isEmpty(nickName) && nickName.length() >= 11 ? nickName.substring(0, 3) + "****" + nickName.substring(7, 11) : nickName);
    }

    public static void setUserSex(Context context, TextView textView, MemberModel.Member member) {
        if (member != null) {
            Drawable drawable;
            if (member.isMan()) {
                drawable = context.getResources().getDrawable(R.drawable.icon_sex_man);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.icon_sex_woman);
            }
            // setCompoundDrawables draws nothing without bounds, so the bitmap's own size sets
            // them; this cast needs the sex icons to be bitmap drawables.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setText(member.age);
        }
    }

    @SuppressLint("DefaultLocale")
    public static MemberModel.Member setHeader(MemberModel.Member member) {
        HanziToPinyin hanziToPinyin = HanziToPinyin.getInstance();
        // Only the first character is converted, so member.name must be non-empty and the first
        // token's target non-empty.
        ArrayList<HanziToPinyin.Token> tokens = hanziToPinyin.get(member.name.substring(0, 1));
        member.header = tokens.get(0).target.substring(0, 1).toUpperCase();
        char header = member.header.toLowerCase().charAt(0);
        // Anything other than a Latin letter after conversion, such as a digit or a symbol, is
        // grouped under "#".
        if (header < 'a' || header > 'z') {
            member.header = "#";
        }

        return member;
    }

    @SuppressLint("DefaultLocale")
    public static String getHeader(String name) {
        String header;
        // Unlike setHeader there is no pinyin step: a Latin first letter becomes its uppercase
        // form, while empty names, digits and other characters, including Chinese ones, all give
        // "#".
        if (TextUtils.isEmpty(name) || Character.isDigit(name.charAt(0))) {
            header = "#";
        } else {
            header = name.substring(0, 1).toUpperCase();
            char c = header.toLowerCase().charAt(0);
            if (c < 'a' || c > 'z') {
                header = "#";
            }
        }
        return header;
    }

    @SuppressLint("DefaultLocale")
    public static String getNameString(String name) {
        HanziToPinyin hanziToPinyin = HanziToPinyin.getInstance();
        List<HanziToPinyin.Token> swdlist = hanziToPinyin.get(name);
        StringBuffer sb = new StringBuffer();
        // Joins the uppercase target of every token with no separator, producing a pinyin string
        // for the whole name.
        for (HanziToPinyin.Token swd : swdlist) {
            sb.append(swd.target.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 从本地获取手机通讯录和SIM卡通讯录联系人信息
     *
     * @param context 上下文
     * @return List<User> 联系人信息
     */
    public static List<User> getLocalContactList(Context context) {
        List<User> list = new ArrayList<>();
        List<User> mList = getMobileContactList(context);
        List<User> sList = getSIMContactList(context);
        // Phone-book entries come before SIM entries, and duplicates across the two sources are
        // not merged.
        list.addAll(mList);
        list.addAll(sList);
        return list;
    }

    /**
     * 获取手机通讯录
     *
     * @param context 上下文
     * @return List<User> 通讯录联系人信息
     */
    @SuppressWarnings("ConstantConditions")
    private static List<User> getMobileContactList(Context context) {
        List<User> list = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Contacts.CONTENT_URI, null, null, null, null);

        while (cursor.moveToNext()) {
            int nameIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            String name = cursor.getString(nameIndex);
            String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
            // One sub-query per contact fetches its phone rows, so a contact with two numbers
            // gives two User entries and a contact with no number gives none.
            Cursor cursor2 = cr.query(CommonDataKinds.Phone.CONTENT_URI, null, CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            while (cursor2.moveToNext()) {
                String phoneNumber = cursor2.getString(cursor2.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                User bean = new User();
                bean.userName = phoneNumber;
                bean.name = name;
                list.add(bean);
            }
            // Each sub-query cursor is closed before the next contact is read.
            cursor2.close();
        }
        cursor.close();
        return list;
    }

    /**
     * 获取SIM卡通讯录
     *
     * @param context 上下文
     * @return List<User> SIM卡通讯录联系人信息
     */
    private static List<User> getSIMContactList(Context context) {
        List<User> list = new ArrayList<>();
        try {
            Intent intent = new Intent();
            // Queries the SIM card's contact provider through this content URI.
            intent.setData(Uri.parse("content://icc/adn"));
            Uri uri = intent.getData();

            ContentResolver cr = context.getContentResolver();
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // The finally block closes the cursor even if reading a row throws.
                try {
                    while (cursor.moveToNext()) {
                        int nameIndex = cursor.getColumnIndex("name");
                        String name = cursor.getString(nameIndex);
                        String phoneNumber = cursor.getString(cursor.getColumnIndex("number"));
                        User bean = new User();
                        bean.userName = phoneNumber;
                        bean.name = name;
                        list.add(bean);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return list;
    }


}
