/*
 * Holds a three-part version number and serializes it as JCE tags 1 to 3, writing all three every
 * time.
 */
package com.tencent.riskscanner.jce.base;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProductVersion extends JceStruct {
   public int pversion;
   public int cversion;
   public int hotfix;

   public ProductVersion() {
      this.pversion = 0;
      this.cversion = 0;
      this.hotfix = 0;
   }

   public void writeTo(JceOutputStream oos) {
      oos.write(this.pversion, 1);
      oos.write(this.cversion, 2);
      oos.write(this.hotfix, 3);
   }

   public void readFrom(JceInputStream ios) {
      // Every tag is read as required, matching writeTo, which always emits all three.
      this.pversion = ios.read(this.pversion, 1, true);
      this.cversion = ios.read(this.cversion, 2, true);
      this.hotfix = ios.read(this.hotfix, 3, true);
   }
}
