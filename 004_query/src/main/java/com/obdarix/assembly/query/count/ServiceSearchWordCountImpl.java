/*
 * Turns today's search log into stored per-word counts. The log DAO supplies the words logged on
 * the current day. For each word it also supplies that day's count. The count DAO then decides
 * whether the word already has a record, which is queued for update with its countid, or is new
 * and queued for insert. Both queues are written in one batch call each at the end.
 */
package com.obdarix.assembly.query.count;

import com.obdarix.assembly.query.wordLog.DAOSearchWordLog;
import com.obdarix.assembly.query.wordLog.EntitySearchWordLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;


@Service("searchWordCountService")
public class ServiceSearchWordCountImpl implements ServiceSearchWordCount {

    @Autowired
    private DAOSearchWordCount daoSearchWordCount;

    @Autowired
    private DAOSearchWordLog daoSearchWordLog;

    public void addSearchWordCount() {
        //统计查询结果进行持久化
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String searchTime = sFormat.format(date);

        List<EntitySearchWordLog> list = this.daoSearchWordLog.selectWord(searchTime);


        List<EntitySearchWordCount> saveList = new ArrayList<EntitySearchWordCount>();

        List<EntitySearchWordCount> updateList = new ArrayList<EntitySearchWordCount>();

        // When the log has no entries for the day, both lists stay empty and neither batch call is
        // made.
        if (!list.isEmpty()) {
            // Each log entry is handled on its own, so a word that appears in several entries is
            // queued once per entry.
            for (EntitySearchWordLog entitySearchWordLog : list) {
                EntitySearchWordCount wordCount = new EntitySearchWordCount();

                List<EntitySearchWordCount> countidList = this.daoSearchWordCount.selectWordCountByWord(entitySearchWordLog.getWord());
                int count = daoSearchWordLog.selectWordCount(entitySearchWordLog.getWord(), searchTime);

                wordCount.setWord(entitySearchWordLog.getWord());
                wordCount.setCount(count);
                wordCount.setType(entitySearchWordLog.getType());
                // Only the first existing record's countid is copied, so the update carries that
                // single id even if several records share the word.
                if (countidList == null || countidList.size() == 0) {
                    saveList.add(wordCount);
                } else {
                    int countid = (countidList.get(0)).getCountid();
                    wordCount.setCountid(countid);
                    updateList.add(wordCount);
                }
            }
        }
        // Each batch is sent only when it holds at least one record.
        if (saveList != null && saveList.size() != 0) {
            daoSearchWordCount.insertWordCountList(saveList);
        }

        if (updateList != null && updateList.size() != 0) {
            daoSearchWordCount.updateWordCountList(updateList);
        }
    }
}
