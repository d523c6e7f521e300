// Stand-in for the Umeng share SDK 4.x SocializeEntity (a plain stand-in, not the real SDK).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
