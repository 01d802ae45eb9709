/*
 * Builds the grade page from three requests made in sequence. renderData parses and sorts the
 * grades, then requests class rankings. The class-ranking callback requests department rankings,
 * and the department-ranking callback builds the page. The three lists are shared fields filled in
 * that order, and buildGradePage reads all three. Each class-ranking semester becomes a
 * grade_detail.html block holding its ranks and the grades whose year-term matches it.
 */
package com.zalroria.android.std.grade;

import android.text.TextUtils;

import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.std.StdActivity;
import com.zalroria.android.std.grade.model.Grade;
import com.zalroria.android.std.grade.model.GradeOrder;
import com.zalroria.android.utils.FileUtil;

import java.util.Collections;
import java.util.List;

public class GradeActivity extends StdActivity {

  /**
   * Filled in order by renderData, the class-order callback and the department-order callback;
   * buildGradePage needs all three set.
   */
  private List<Grade> grades;
  private List<GradeOrder> classOrders;
  private List<GradeOrder> deptOrders;


  @Override
  public String getApiPath() {
    return "gradeList.do";
  }

  @Override
  public void renderData(String data) {
    // GradeSorter orders the grades newest first by year, then by term, comparing as strings.
    grades = Grade.parseGrades(data);
    Collections.sort(grades, new Grade.GradeSorter());
    requestClassOrders();
  }


  private void requestClassOrders() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.setCallback(GradeActivity.this.classOrdersCallback());
    Cloud.getInstance().request("gradeOrderByClassList.do", instruction);
  }

  private void requestDeptOrders() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.setCallback(GradeActivity.this.deptOrdersCallback());
    Cloud.getInstance().request("gradeOrderByDeptList.do", instruction);
  }


  private AsyncTaskRunnerCallback classOrdersCallback() {
    return new AsyncTaskRunnerCallback() {
      @Override
      public void onSuccess(String data) {
        classOrders = GradeOrder.parseGradeOrders(data);
        Collections.sort(classOrders, new GradeOrder.GradeOrderSorter());
        onClassOrdersLoaded(GradeActivity.this);
      }
    };
  }

  private AsyncTaskRunnerCallback deptOrdersCallback() {
    return new AsyncTaskRunnerCallback() {
      @Override
      public void onSuccess(String data) {
        deptOrders = GradeOrder.parseGradeOrders(data);
        Collections.sort(deptOrders, new GradeOrder.GradeOrderSorter());
        onDeptOrdersLoaded(GradeActivity.this);
      }
    };
  }


  /**
   * These two hops fix the chain order: loading the class orders starts the department request,
   * and loading the department orders builds the page.
   */
  private static void onClassOrdersLoaded(GradeActivity activity) {
    activity.requestDeptOrders();
  }

  private static void onDeptOrdersLoaded(GradeActivity activity) {
    activity.buildGradePage();
  }


  /**
   * Linear search by smtrYear. It returns the first matching department rank, or an empty string
   * when no entry matches, which leaves the deptOrder placeholder blank.
   */
  private String deptOrderFor(GradeOrder classOrder) {
    for (GradeOrder deptOrder : deptOrders) {
      if (deptOrder.getId().getSmtrYear().equals(classOrder.getId().getSmtrYear())) {
        return deptOrder.getId().getStdOrder();
      }
    }
    return "";
  }

  private void buildGradePage() {
    StringBuilder semesters = new StringBuilder();
    for (int i=0; i<classOrders.size(); i++) {
      // classOrder is inserted without HTML encoding because getStdOrder only formats an int.
      String semester = FileUtil.readAsset("grade_detail.html")
                  .replace("scrYear", TextUtils.htmlEncode(classOrders.get(i).getId().getYear()))
                  .replace("scrSmtr", TextUtils.htmlEncode(classOrders.get(i).getId().getSmtr()))
                  .replace("classOrder", classOrders.get(i).getId().getStdOrder())
                  .replace("deptOrder", deptOrderFor(classOrders.get(i)));
      StringBuilder gradeRows = new StringBuilder();
      // count flips between 0 and 1 on each matching grade. Rows therefore alternate between
      // attrValue1 and attrValue2, restarting at attrValue1 in every semester.
      int count = 0; //0,1
      for (Grade grade : grades) {
        // getYearTerm concatenates scrYear and scrSmtr and must equal the ranking's smtrYear; for
        // example, year "110" and term "1" match "1101".
        if (grade.getYearTerm().equals(classOrders.get(i).getId().getSmtrYear())) {
          // The placeholder words in the row are replaced in order: score, then cosCredit, then
          // cosName. cosCredit comes from a number and is not encoded.
          String gradeRow = (count != 0
                        ? "<tr class=\"attrValue2\"><th>cosName</th><th>cosCredit</th><th>score</th></tr>"
                        : "<tr class=\"attrValue1\"><th>cosName</th><th>cosCredit</th><th>score</th></tr>")
                 .replace("score", TextUtils.htmlEncode(grade.getId().getScore()))
                 .replace("cosCredit", grade.getId().getCosCredit())
                 .replace("cosName", TextUtils.htmlEncode(grade.getId().getCosName()));
          gradeRows.append(gradeRow);
          count = count ^ 1;
        }
      }
      semester = semester.replace("dataContent", gradeRows.toString());
      semesters.append(semester);
    }
    String page;
    // Emptiness depends on the grade list, not on classOrders. With grades but no class orders,
    // grade.html loads with an empty dataContent.
    if (grades.isEmpty()) {
      page = FileUtil.readAsset("empty.html");
      mWebView.loadDataWithBaseURL("", page, "text/html", "UTF-8", null);
    }
    else {
      page = FileUtil.readAsset("grade.html").replace("dataContent", semesters.toString());
      mWebView.loadDataWithBaseURL("", page, "text/html", "UTF-8", null);
    }
    showContent();
  }
}
