/*
 * Validates 18-character identity numbers by a weighted mod-11 check character, and first upgrades
 * 15-digit numbers by widening the two-digit birth year to four digits and appending a computed
 * check character. isValidIdCard drives the flow: convertFifteenToEighteen for length 15, then
 * isValidEighteenDigitId, which needs 17 digits followed by a check character. Both paths share
 * toDigitArray, weightedSum and computeCheckCode, and weightedSum depends on the 17-entry weights
 * table.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class IdCardValidator {
    protected String[][] provinceCodes = {
            { "11", "北京" }, { "12", "天津" }, { "13", "河北" }, { "14", "山西" },
            { "15", "内蒙古" }, { "21", "辽宁" }, { "22", "吉林" }, { "23", "黑龙江" },
            { "31", "上海" }, { "32", "江苏" }, { "33", "浙江" }, { "34", "安徽" },
            { "35", "福建" }, { "36", "江西" }, { "37", "山东" }, { "41", "河南" },
            { "42", "湖北" }, { "43", "湖南" }, { "44", "广东" }, { "45", "广西" },
            { "46", "海南" }, { "50", "重庆" }, { "51", "四川" }, { "52", "贵州" },
            { "53", "云南" }, { "54", "西藏" }, { "61", "陕西" }, { "62", "甘肃" },
            { "63", "青海" }, { "64", "宁夏" }, { "65", "新疆" }, { "71", "台湾" },
            { "81", "香港" }, { "82", "澳门" }, { "91", "国外" } };

    private String[] areaCodes = { "11", "12", "13", "14", "15", "21", "22",
            "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43",
            "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63",
            "64", "65", "71", "81", "82", "91" };

    /**
     * There is one weight per digit of the 17-digit body; weightedSum returns 0 unless its input
     * also has 17 entries.
     */
    private int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 }; // 加权因子
    private String[] checkChars = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" }; // 校验码

    /**
     * Returns false for null, for lengths other than 15 or 18, and when a 15-digit number cannot
     * be converted. Any exception is logged and also yields false.
     */
    public boolean isValidIdCard(String idCard) {
        boolean formatValidated = false;
        try {
            if (idCard != null){

            if (idCard.length() == 15)
                idCard = this.convertFifteenToEighteen(idCard);
            if (idCard != null) {
                formatValidated = this.isValidEighteenDigitId(idCard);
            }
            }

        } catch (Exception e) {
            LogUtil.warn("IdcardValidator", "isValidatedAllIdcard err:", e);
        }

        return (formatValidated);
    }

    /**
     * 判断第18位校验码是否正确
     *
     * @param idCard
     * @return true ：正确，false ：错误
     */
    public boolean isValidEighteenDigitId(String idCard) {
        if (idCard.length() != 18)
            return false;

        // Worked example: body 10000000000000000 sums to 1*7 = 7, and 7 % 11 = 7 maps to 5, so
        // 100000000000000005 is accepted.
        String idCardPrefix = idCard.substring(0, 17);
        String idCardLast = idCard.substring(17, 18);

        if (this.isNumeric(idCardPrefix)) {
            char idCardChar[] = idCardPrefix.toCharArray();
            if (idCardChar != null) {
                int[] intIdCardPrefixs = null;
                intIdCardPrefixs = new int[idCardPrefix.length()];
                intIdCardPrefixs = this.toDigitArray(idCardChar);
                String newIdCardLast = this
                        .computeCheckCode(this.weightedSum(intIdCardPrefixs));
                if (newIdCardLast != null) {
                    // computeCheckCode yields a lowercase x, so the ignore-case compare accepts
                    // either X or x as the last character.
                    if (idCardLast.equalsIgnoreCase(newIdCardLast)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 将15位的身份证转成18位身份证
     *
     * @param idCard
     * @return
     */
    public String convertFifteenToEighteen(String idCard) {
        String idCardLast = null;

        if (idCard.length()==15){

        if (isNumeric(idCard)) {
            // Characters 6-11 are the yyMMdd birth date; only the year is reused, read from the
            // parsed date through Calendar.
            String idCardPrefix = idCard.substring(6, 12);
            String idCardProvince=idCard.substring(0, 6);
            Date validatedDate;
            try {
                validatedDate = DateUtils2.parse("yyMMdd", idCardPrefix);
            } catch (Exception e) {
                LogUtil.warn("IdcardValidator", "convertIdcarBy15bit err:", e);
                validatedDate = null;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(validatedDate);

            idCardPrefix = String.valueOf(cal.get(Calendar.YEAR));
            // Region code, then the four-digit year, then everything after the two-digit year: for
            // 15 input characters this gives 6+4+7 = 17 digits, ready for the check character.
            String newIdCardPrefix= idCardProvince+idCardPrefix+idCard.substring(8);

            char idCardChar[] = newIdCardPrefix.toCharArray();
            if (idCardChar != null) {
                int[] intIdCardPrefixs = null;
                intIdCardPrefixs = new int[newIdCardPrefix.length()];
                intIdCardPrefixs = this.toDigitArray(idCardChar);
                idCardLast = this.computeCheckCode(this
                        .weightedSum(intIdCardPrefixs));
                if (idCardLast != null) {
                    newIdCardPrefix += idCardLast;
                }else{
                    return null;
                }
            }
            idCardLast = newIdCardPrefix;
        }
        }
        // Null when the input is not 15 digits or when no check character results.
        return idCardLast;
    }

    public boolean isNumeric(String str) {
        // Null and empty count as non-numeric; otherwise every character must be 0-9.
        if (str == null || "".equals(str)) {
            return false;
        }
        Pattern p = Pattern.compile("^[0-9]*$");
        return p.matcher(str).matches();
    }

    /**
     * The inner loop only contributes when i == j, so this is the dot product of digits and
     * weights. For example, digits 1 and 2 in the first two places add 1*7 + 2*9 = 25.
     */
    public int weightedSum(int[] intNums) {
        int intRet = 0;
        if (weights.length == intNums.length) {
            for (int i = 0; i < intNums.length; i++) {
                for (int j = 0; j < weights.length; j++) {
                    if (i == j) {
                        intRet += intNums[i] * weights[j];
                    }

                }

            }
        }
        return intRet;
    }

    public String computeCheckCode(int intSum) {
        String strRet = null;
        // The remainder 0-10 selects the check character; 7 gives 5 and 2 gives lowercase x.
        switch (intSum % 11) {
            case 0:
                strRet = "1";
                break;
            case 1:
                strRet = "0";
                break;
            case 2:
                strRet = "x";
                break;
            case 3:
                strRet = "9";
                break;
            case 4:
                strRet = "8";
                break;
            case 5:
                strRet = "7";
                break;
            case 6:
                strRet = "6";
                break;
            case 7:
                strRet = "5";
                break;
            case 8:
                strRet = "4";
                break;
            case 9:
                strRet = "3";
                break;
            case 10:
                strRet = "2";
                break;
        }
        return strRet;
    }

    /**
     * Each char becomes its digit value; a non-digit character makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int[] toDigitArray(char[] a) throws NumberFormatException {
        int retA[] = new int[a.length];
        int kk = 0;

        for (char k : a) {
            retA[kk++] = Integer.parseInt(String.valueOf(k));
        }
        return retA;
    }

}
