/*
 * Defines a JCE-serializable record that describes an APK file by its byte hashes, names, size,
 * version numbers, flags and plugin and certificate lists. writeTo emits the fields in tag order 0
 * to 18, and readFrom reads back the same tags. The static cache_ templates tell the reader which
 * element types to decode for the byte-array and list tags.
 */
package com.tencent.riskscanner.jce.cs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ReqApkInfo extends JceStruct {
   /**
    * Each cache_ field is a one-element sample passed to JceInputStream.read so it decodes a byte
    * array, a list of Integer, or a list of byte[] at that tag.
    */
   static byte[] cache_binFileMD5;
   static byte[] cache_binCertMD5;
   static ArrayList<Integer> cache_vecPluginId;
   static ArrayList<byte[]> cache_vecCertMd5;
   public int nReqSeqNo;
   public byte[] binFileMD5;
   public String strPackageName;
   public byte[] binCertMD5;
   public long nFileSize;
   public String strSoftName;
   public int nVersionCode;
   public String strVersionName;
   public int nFlag;
   public String strDexSha1;
   public int safeLevel;
   public int nVirusId;
   public int nCategory;
   public ArrayList<Integer> vecPluginId;
   public int nAppType;
   public boolean bWithTransportRisk;
   public int nProduct;
   public int official;
   public ArrayList<byte[]> vecCertMd5;

   /**
    * These defaults line up with writeTo's skipping. Zero numerics and null arrays or lists are
    * omitted, but empty strings are still written because only null strings are skipped.
    */
   public ReqApkInfo() {
      this.nReqSeqNo = 0;
      this.binFileMD5 = null;
      this.strPackageName = "";
      this.binCertMD5 = null;
      this.nFileSize = 0L;
      this.strSoftName = "";
      this.nVersionCode = 0;
      this.strVersionName = "";
      this.nFlag = 0;
      this.strDexSha1 = "";
      this.safeLevel = 0;
      this.nVirusId = 0;
      this.nCategory = 0;
      this.vecPluginId = null;
      this.nAppType = 0;
      this.bWithTransportRisk = false;
      this.nProduct = 0;
      this.official = 0;
      this.vecCertMd5 = null;
   }

   /**
    * Returns a new instance with the constructor's defaults, not a copy of this object's state.
    */
   public final JceStruct newInit() {
      return new ReqApkInfo();
   }

   /**
    * Tags must match readFrom one-for-one. A zero or null field is not written, so the reader
    * keeps its own default. For example, nFileSize 0 writes nothing at tag 4, and readFrom leaves
    * it at 0L.
    */
   public void writeTo(JceOutputStream oos) {
      oos.write(this.nReqSeqNo, 0);
      if (null != this.binFileMD5) {
         oos.write(this.binFileMD5, 1);
      }

      if (null != this.strPackageName) {
         oos.write(this.strPackageName, 2);
      }

      if (null != this.binCertMD5) {
         oos.write(this.binCertMD5, 3);
      }

      if (0L != this.nFileSize) {
         oos.write(this.nFileSize, 4);
      }

      if (null != this.strSoftName) {
         oos.write(this.strSoftName, 5);
      }

      if (0 != this.nVersionCode) {
         oos.write(this.nVersionCode, 6);
      }

      if (null != this.strVersionName) {
         oos.write(this.strVersionName, 7);
      }

      if (0 != this.nFlag) {
         oos.write(this.nFlag, 8);
      }

      if (null != this.strDexSha1) {
         oos.write(this.strDexSha1, 9);
      }

      // safeLevel, bWithTransportRisk at tag 15 and official at tag 17 are always written, even
      // when zero or false, unlike the other numeric fields.
      oos.write(this.safeLevel, 10);
      if (0 != this.nVirusId) {
         oos.write(this.nVirusId, 11);
      }

      if (0 != this.nCategory) {
         oos.write(this.nCategory, 12);
      }

      if (null != this.vecPluginId) {
         oos.write(this.vecPluginId, 13);
      }

      if (0 != this.nAppType) {
         oos.write(this.nAppType, 14);
      }

      oos.write(this.bWithTransportRisk, 15);
      if (0 != this.nProduct) {
         oos.write(this.nProduct, 16);
      }

      oos.write(this.official, 17);
      if (null != this.vecCertMd5) {
         oos.write(this.vecCertMd5, 18);
      }

   }

   /**
    * Numeric and boolean reads pass the current value as the fallback for a missing tag. Only tag
    * 0 is required, so a stream without it fails to decode.
    */
   public void readFrom(JceInputStream ios) {
      this.nReqSeqNo = ios.read(this.nReqSeqNo, 0, true);
      this.binFileMD5 = ios.read(cache_binFileMD5, 1, false);
      this.strPackageName = ios.readString(2, false);
      this.binCertMD5 = ios.read(cache_binCertMD5, 3, false);
      this.nFileSize = ios.read(this.nFileSize, 4, false);
      this.strSoftName = ios.readString(5, false);
      this.nVersionCode = ios.read(this.nVersionCode, 6, false);
      this.strVersionName = ios.readString(7, false);
      this.nFlag = ios.read(this.nFlag, 8, false);
      this.strDexSha1 = ios.readString(9, false);
      this.safeLevel = ios.read(this.safeLevel, 10, false);
      this.nVirusId = ios.read(this.nVirusId, 11, false);
      this.nCategory = ios.read(this.nCategory, 12, false);
      // The raw ArrayList cast relies on the Integer sample in cache_vecPluginId to fix the
      // element type.
      this.vecPluginId = (ArrayList)ios.read(cache_vecPluginId, 13, false);
      this.nAppType = ios.read(this.nAppType, 14, false);
      this.bWithTransportRisk = ios.read(this.bWithTransportRisk, 15, false);
      this.nProduct = ios.read(this.nProduct, 16, false);
      this.official = ios.read(this.official, 17, false);
      this.vecCertMd5 = (ArrayList)ios.read(cache_vecCertMd5, 18, false);
   }

   static {
      // Each template holds one zero element so the reader has a non-empty sample from which to
      // infer the element type.
      cache_binFileMD5 = new byte[1];
      cache_binFileMD5[0] = 0;
      cache_binCertMD5 = new byte[1];
      cache_binCertMD5[0] = 0;
      cache_vecPluginId = new ArrayList();
      cache_vecPluginId.add(0);
      cache_vecCertMd5 = new ArrayList();
      byte[] certMd5Template = new byte[1];
      certMd5Template[0] = 0;
      cache_vecCertMd5.add(certMd5Template);
   }
}
