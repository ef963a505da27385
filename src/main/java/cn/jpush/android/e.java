/*
 * Holds process-wide client state in public static fields and fills them through a(Context), a
 * synchronized initializer that succeeds only once. It first requires the native protocol library
 * to report version 200 or higher. It then records the package name, application context, icon,
 * label and version, and validates a manifest meta-data value through b(Context). Only then does
 * it mark itself initialized, bind to PushService unless o is already set, and call
 * ServiceInterface. Logging and property strings come from z, a 24-entry table built by the static
 * initializer, so every index used must stay within 0 to 23.
 */
package cn.jpush.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.l;
import cn.jpush.android.helpers.m;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.ac;
import cn.jpush.android.util.ao;
import cn.jpush.android.util.b;
import cn.jpush.android.util.i;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class e
{
  public static boolean a = false;
  /**
   * Becomes true only near the end of a successful a(Context). Every earlier return leaves it
   * false, so a later call repeats the whole sequence.
   */
  private static AtomicBoolean p = new AtomicBoolean(false);
  public static boolean m_2 = false;
  public static Context e;
  public static int b_3;
  public static String d;
  public static String f;
  public static String c_3;
  public static int i_2;
  public static String j;
  public static long g = 0L;
  public static String h = "";
  public static boolean k = false;
  public static boolean l_2 = false;
  public static boolean n = true;
  /**
   * When o is non-null at the end of a(Context), the service bind is skipped.
   */
  public static b_2 o;
  /**
   * Created once with the class, so every bind attempt passes the same connection object.
   */
  private static ServiceConnection q = new f();
  /**
   * Filled once by the static initializer; every logging call here that takes arguments passes
   * z[1] first.
   */
  private static final String[] z;
  
  private static ApplicationInfo c(Context context)
  {
    // A failed lookup is logged and returned as null, which a(Context) treats as fatal.
    try
    {
      return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
    }
    catch (PackageManager.NameNotFoundException notFound)
    {
      String[] table = z;
      ac.b(table[1], table[0], notFound);
      return null;
    }
  }
  
  private static boolean a()
  {
    int version = 0;
    try
    {
      // If the native method cannot be linked, the error is caught and version stays 0, so the
      // check returns false instead of crashing. A reported 199 fails; 200 passes.
      version = PushProtocol.GetSdkVersion();
      new StringBuilder(z[3]).append(version);
      ac.a();
    }
    catch (UnsatisfiedLinkError linkError)
    {
      String[] table = z;
      ac.e(table[1], table[2]);
      linkError.printStackTrace();
    }
    return version >= 200;
  }
  
  private static boolean b(Context context)
  {
    String[] table;
    try
    {
      // 128 = PackageManager.GET_META_DATA
      ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
      if (applicationInfo == null)
      {
        table = z;
        ac.b(table[1], table[17]);
      }
      else
      {
        Bundle metaData = applicationInfo.metaData;
        if (metaData == null)
        {
          table = z;
          ac.b(table[1], table[14]);
        }
        else
        {
          // f is stored before it is validated, so a rejected value remains in f. Only exactly 24
          // characters pass: a 23- or 25-character value calls a_2.c with 1008 and the method
          // returns false.
          f = metaData.getString(z[16]);
          if (ao.a(f))
          {
            table = z;
            ac.e(table[1], table[15]);
          }
          else if (f.length() != 24)
          {
            table = z;
            ac.e(table[1], new StringBuilder(table[22]).append(f).append(z[19]).toString());
            a_2.c(context, 1008);
          }
          else
          {
            f = f.toLowerCase(Locale.getDefault());
            table = z;
            ac.b(table[1], new StringBuilder(table[20]).append(f).toString());
            a_2.h(f);
            // The second meta-data entry is optional; once the first value is accepted, the method
            // returns true either way.
            String value = ao.c(metaData.getString(z[18]));
            if (ao.a(value))
            {
              table = z;
              ac.b(table[1], table[21]);
            }
            else
            {
              table = z;
              ac.b(table[1], new StringBuilder(table[23]).append(value).toString());
              a_2.i(value);
            }
            return true;
          }
        }
      }
    }
    catch (PackageManager.NameNotFoundException notFound)
    {
      table = z;
      ac.a(table[1], table[0], notFound);
    }
    return false;
  }
  
  public static synchronized boolean a(Context context)
  {
    // Synchronization on the class serializes concurrent callers, so a second caller sees p
    // already set and returns at once.
    if (p.get())
    {
      return true;
    }
    // These calls repeat on every attempt until initialization succeeds, including attempts that
    // then fail the version check.
    ac.b();
    cn.jpush.android.api.c.a().a(context.getApplicationContext());
    i.p(context.getApplicationContext());
    m.a(context);
    if (!a())
    {
      ac.e(z[1], z[12]);
      return false;
    }
    // These fields are written only after the version check passes. A later failure leaves them
    // set while p stays false.
    c_3 = context.getPackageName();
    e = context.getApplicationContext();
    g = a_2.y();
    h = a_2.B();
    ApplicationInfo applicationInfo = c(context);
    if (applicationInfo == null)
    {
      ac.e(z[1], z[13]);
      return false;
    }
    b_3 = applicationInfo.icon;
    if (b_3 == 0)
    {
      ac.e(z[1], z[10]);
    }
    d = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
    try
    {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      i_2 = packageInfo.versionCode;
      j = packageInfo.versionName;
      // A 35-character versionName keeps only its first 30 characters. A null versionName makes
      // length() throw inside this try; the catch absorbs it, leaving i_2 updated and j null.
      if (j.length() > 30) {
        j = j.substring(0, 30);
      }
    }
    catch (Exception ex)
    {
      ac.b(z[1], z[6]);
    }
    // A rejected meta-data value ends initialization here with p still false.
    if (!b(context))
    {
      return false;
    }
    // Both conditions are required: API level 14 or later, and a context that is itself an
    // Application, so passing an Activity skips this block.
    if (Build.VERSION.SDK_INT >= 14 && context instanceof Application)
    {
      l.a = b.g(context);
      if (l.a)
      {
        l.a((Application) context.getApplicationContext());
      }
    }
    if (Build.VERSION.SDK_INT == 8)
    {
      System.setProperty(z[9], z[4]);
      System.setProperty(z[11], z[7]);
    }
    // p is set before the bind, so a SecurityException from bindService is only logged. The call
    // still returns true, and later calls return early without retrying the bind.
    p.set(true);
    Context applicationContext = context.getApplicationContext();
    if (o != null)
    {
      ac.b();
    }
    else
    {
      Intent intent = new Intent();
      intent.setClass(applicationContext, PushService.class);
      try
      {
        // 1 = Context.BIND_AUTO_CREATE
        applicationContext.bindService(intent, q, 1);
        ac.a();
      }
      catch (SecurityException securityException)
      {
        ac.d(z[1], z[5]);
      }
    }
    ServiceInterface.a(context.getApplicationContext(), z[8], "");
    return true;
  }
  
  static
  {
    // decodes the obfuscated string table
    String[] decoded = new String[24];
    String encoded = "";
    // state starts at -1, so the first finished string goes through default into slot 0. Each case
    // then stores at index and advances both by one, filling slots 0 to 23 in order.
    int state = -1;
    int index = 0;
    decode:
    while (true)
    {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int pending;
      if (length <= 1) {
        pending = 1;
      } else {
        pending = 0;
      }
      while (true)
      {
        if (pending != 0)
        {
          int keyPos = pos;
          while (true)
          {
            char ch = chars[pos];
            int keyIndex = keyPos % 5;
            // The key is chosen from five values by position modulo 5, so positions 0, 5 and 10
            // share a key. Because XOR is its own inverse, the same step both encodes and decodes.
            chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 125 : 78 : 17 : 6 : 8));
            keyPos++;
            // With a non-empty array this breaks after one character, so each outer pass advances
            // pos by exactly one.
            if (length != 0) {
              break;
            }
            pos = length;
          }
          pos = keyPos;
          pending = 0;
          continue;
        }
        if (length <= pos)
        {
          String value = new String(chars).intern();
          switch (state)
          {
          case 0: 
            decoded[index] = value;
            encoded = "";
            state = 1;
            index = 2;
            break;
          case 1: 
            decoded[index] = value;
            encoded = "";
            state = 2;
            index = 3;
            break;
          case 2: 
            decoded[index] = value;
            encoded = "";
            state = 3;
            index = 4;
            break;
          case 3: 
            decoded[index] = value;
            encoded = "";
            state = 4;
            index = 5;
            break;
          case 4: 
            decoded[index] = value;
            encoded = "";
            state = 5;
            index = 6;
            break;
          case 5: 
            decoded[index] = value;
            encoded = "";
            state = 6;
            index = 7;
            break;
          case 6: 
            decoded[index] = value;
            encoded = "";
            state = 7;
            index = 8;
            break;
          case 7: 
            decoded[index] = value;
            encoded = "";
            state = 8;
            index = 9;
            break;
          case 8: 
            decoded[index] = value;
            encoded = "";
            state = 9;
            index = 10;
            break;
          case 9: 
            decoded[index] = value;
            encoded = "";
            state = 10;
            index = 11;
            break;
          case 10: 
            decoded[index] = value;
            encoded = "";
            state = 11;
            index = 12;
            break;
          case 11: 
            decoded[index] = value;
            encoded = "";
            state = 12;
            index = 13;
            break;
          case 12: 
            decoded[index] = value;
            encoded = "";
            state = 13;
            index = 14;
            break;
          case 13: 
            decoded[index] = value;
            encoded = "";
            state = 14;
            index = 15;
            break;
          case 14: 
            decoded[index] = value;
            encoded = "";
            state = 15;
            index = 16;
            break;
          case 15: 
            decoded[index] = value;
            encoded = "";
            state = 16;
            index = 17;
            break;
          case 16: 
            decoded[index] = value;
            encoded = "";
            state = 17;
            index = 18;
            break;
          case 17: 
            decoded[index] = value;
            encoded = "";
            state = 18;
            index = 19;
            break;
          case 18: 
            decoded[index] = value;
            encoded = "";
            state = 19;
            index = 20;
            break;
          case 19: 
            decoded[index] = value;
            encoded = "";
            state = 20;
            index = 21;
            break;
          case 20: 
            decoded[index] = value;
            encoded = "";
            state = 21;
            index = 22;
            break;
          case 21: 
            decoded[index] = value;
            encoded = "";
            state = 22;
            index = 23;
            break;
          case 22: 
            decoded[index] = value;
            // z is assigned only here, after the last slot is written, and the labelled break
            // leaves both loops.
            z = decoded;
            break decode;
          default: 
            decoded[index] = value;
            encoded = "";
            state = 0;
            index = 1;
            break;
          }
          // This leaves only the inner loop; the outer loop restarts on the next string with pos
          // back at 0.
          break;
        }
        pending = 1;
      }
    }
  }
}
