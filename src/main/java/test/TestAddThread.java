/*
 * Builds one document map and one field format entry, passes both to the REST SDK's
 * addOrUpdateIndex with the literal 003, and prints whatever it returns; test_2 submits it to a
 * thread pool.
 */
package test;

import com.quaralia.search.inteligentsearch.restful.sdk.InteligentSearchRestSdk;
import com.quaralia.search.inteligentsearch.sdk.domain.IndexFieldFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestAddThread implements Runnable{
    @Override
    public void run() {
        InteligentSearchRestSdk sdk=new InteligentSearchRestSdk();
        List<IndexFieldFormat> fs=new ArrayList<>();
        IndexFieldFormat f=new IndexFieldFormat();
        // Only attachcontent gets a plugin name; its document value below is a URL string.
        f.setField("attachcontent");
        f.setPluginName("AttachFileWithGuidOperate");
        fs.add(f);
        List<Map<String, Object>> list=new ArrayList<>();
        // Runs once, so a single document with id 1 is sent.
        for(int i=0;i<1;i++ ) {
            Map<String,Object> m=new HashMap<>();
            m.put("id","1");
            m.put("categorynum","test");
            m.put("test","sgsdfg");
            m.put("userguid",1);
            m.put("attachcontent","http://www.baidu.com");
            m.put("infodate",new Date(0));
            m.put("title","title");
            m.put("linkurl","title");
            m.put("content","contents");
            list.add(m);
        }
        System.out.println(sdk.addOrUpdateIndex("003", list, fs));
    }
}
