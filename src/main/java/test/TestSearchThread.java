/*
 * Times one full-text search through the REST SDK and prints the result, then the elapsed seconds.
 */
package test;

import com.quaralia.search.inteligentsearch.restful.sdk.InteligentSearchRestSdk;

import java.util.Date;

public class TestSearchThread implements Runnable{
    @Override
    public void run() {
        long begin = new Date().getTime();
        InteligentSearchRestSdk sdk=new InteligentSearchRestSdk();
        System.out.println(sdk.getFullTextData("","0","10","","","四川省政府采购中心项目","", "", "title;content",
                "014" , null,"",0, "",null, null, "title;content", "", null,0,""));
        long end = new Date().getTime();
        // Milliseconds divided by 1000.00 give seconds as a decimal, so 2345 ms prints 2.345.
        String executetime = String.valueOf(Math.round(end - begin) / 1000.00);
        System.out.println(executetime);
    }


}
