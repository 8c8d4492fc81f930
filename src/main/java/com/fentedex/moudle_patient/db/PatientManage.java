/*
 * Reads and writes cached PatientVo rows in the local LitePal database, with every query and
 * delete scoped to one employee through the idEmp column. A static flag, isHaveAuthority, gates
 * the helpers: while it is false they return null or do nothing, except getByProjectAndTag, which
 * does not read it. Filtering methods build a where clause plus an ordered argument list, and
 * LitePal binds the n-th ? to the n-th argument after the clause. Several methods append
 * caller-supplied SQL fragments as they stand, so those fragments must carry their own leading
 * connective and no placeholders.
 */
package com.fentedex.moudle_patient.db;

import android.text.TextUtils;

import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.model.bean.PatientVo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PatientManage {

    /**
     * Public and mutable, and nothing here sets it, so every gated helper stays inert until it is
     * set to true.
     */
    public static boolean isHaveAuthority = false;

    public static List<PatientVo> getAllList(String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        return LitePal.where("idEmp = ?", empId).find(PatientVo.class);
    }

    public static void deleteAll(String empId) {
        if (!isHaveAuthority) {
            return;
        }
        LitePal.deleteAll(PatientVo.class, "idEmp = ?", empId);
    }

    public static void saveAll(List<PatientVo> list) {
        if (!isHaveAuthority) {
            return;
        }
        LitePal.saveAll(list);
    }

    /**
     * Returns rows whose idPern is one of the given ids. An empty list returns null before the
     * placeholder string is built, so the trailing-comma trim never runs on an empty string.
     */
    public static List<PatientVo> getLabelPatList(List<String> list, String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        if (EmptyUtils.isEmpty(list))
            return null;

        StringBuilder sb = new StringBuilder();
        List<String> conditions = new ArrayList<>();
        // Slot 0 is reserved for the clause, which is only known after the loop, because
        // LitePal.where takes the clause followed by its arguments in order.
        conditions.add(null);
        conditions.add(empId);
        for (String id : list) {
            sb.append("?");
            sb.append(",");
            conditions.add(id);
        }

        // Drops the trailing comma. For ids a and b, "?,?," becomes "?,?", giving "idEmp = ? and
        // idPern in (?,?)" with the arguments empId, a, b.
        String select = String.format("idPern in (%s)", sb.toString().substring(0, sb.toString().length() - 1));
        conditions.set(0, "idEmp = ? and " + select);

        return LitePal.where(conditions.toArray(new String[0])).find(PatientVo.class);
    }

    public static List<PatientVo> getGreenList(String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        // Level "1" here, with "2" and "3" in the next two methods; the level is bound as a string
        // argument.
        return LitePal.where("idEmp = ? and nmLevelBloodPressure = ?", empId, "1").find(PatientVo.class);
    }

    public static List<PatientVo> getYellowList(String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        return LitePal.where("idEmp = ? and nmLevelBloodPressure = ?", empId, "2").find(PatientVo.class);
    }

    public static List<PatientVo> getRedList(String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        return LitePal.where("idEmp = ? and nmLevelBloodPressure = ?", empId, "3").find(PatientVo.class);
    }

    public static List<PatientVo> getListByName(String str, String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        // Substring match on either instr or labelList; for example, str "ab" binds "%ab%" to both
        // placeholders.
        return LitePal.where("idEmp = ? and (instr like  ? or labelList like ?)", empId, "%" + str + "%", "%" + str + "%").find(PatientVo.class);
    }

    public static List<PatientVo> getListByVipYes(String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        // A vipLever above 0 counts here; getListByVipNo takes the complement, zero or below.
        return LitePal.where("idEmp = ? and vipLever > ?", empId, "0").find(PatientVo.class);
    }

    public static List<PatientVo> getListByVipNo(String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        return LitePal.where("idEmp = ? and vipLever <= ?", empId, "0").find(PatientVo.class);
    }

    public static List<PatientVo> getListByProject(String projectCodeId, String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        // No % wildcards are added, so LIKE acts as an exact match, apart from its case rules,
        // unless projectCodeId contains its own wildcards.
        return LitePal.where("idEmp = ? and nmProjTag like ?", empId, projectCodeId).find(PatientVo.class);
    }


    public static List<PatientVo> getListByLabel(String labelId, String empId) {
        if (!isHaveAuthority) {
            return null;
        }
        // Contains-match on labelList, so a short labelId also matches longer ids that contain it;
        // for example, "1" matches inside "12".
        return LitePal.where("idEmp = ? and labelList like ?", empId, "%" + labelId + "%").find(PatientVo.class);
    }

    public static List<PatientVo> getPatientListBySql(String empId, String sql) {
        if (!isHaveAuthority) {
            return null;
        }
        // sql is attached directly after the employee filter, so it must begin with something like
        // " and ...". Only empId is bound, so sql must not contain ? placeholders.
        return LitePal.where("idEmp = ? " + (TextUtils.isEmpty(sql) ? "" : sql), empId).find(PatientVo.class);
    }

    /**
     * Dispatches on a menu type label; any other type returns null without querying.
     */
    public static List<PatientVo> getPatByType(String type, String empId, String sql) {
        if ("全部患者".equals(type)) {
            return getPatientListBySql(empId, sql);
        } else if ("无标签患者".equals(type)) {
            List<PatientVo> list;
            if (TextUtils.isEmpty(sql)) {
                list = getAllList(empId);
            } else {
                list = getPatientListBySql(empId, sql);
            }
            // The no-label filter runs in memory after the query. When the gate is closed, list is
            // null and an empty list is returned instead of null.
            List<PatientVo> data = new ArrayList<>();
            if (list != null) {
                for (PatientVo patientVo : list) {
                    if (EmptyUtils.isEmpty(patientVo.getLabelList())) {
                        data.add(patientVo);
                    }
                }
            }
            return data;
        } else if ("VIP".equals(type)) {
            // The VIP condition goes in front, so a caller fragment follows it as " and vipLever >
            // 0 and ...".
            return getPatientListBySql(empId, " and vipLever > 0" + (TextUtils.isEmpty(sql) ? "" : sql));
        }
        return null;
    }

    /**
     * Combines the filters as idEmp AND project IN (...) AND (any second tag) AND (any first tag),
     * dropping each group whose list is empty. All three lists must be non-null because their
     * sizes are read.
     */
    public static List<PatientVo> getByProjectAndTag(List<String> projectList, List<String> firstTags, List<String> seconTags, String empId, String idPatList) {
        StringBuilder strProject = new StringBuilder();
        StringBuilder strFirst = new StringBuilder();
        StringBuilder strTwo = new StringBuilder();
        List<String> projectArgs = new ArrayList<>();
        List<String> firstArgs = new ArrayList<>();
        List<String> twoArgs = new ArrayList<>();
        for (int i = 0; i < projectList.size(); i++) {
            strProject.append("?");
            projectArgs.add(projectList.get(i));
            if (i < projectList.size() - 1) {
                strProject.append(",");
            }
        }

        // seconTags fill strFirst and firstTags fill strTwo. The argument lists are added in the
        // same order the clauses are appended, which keeps placeholders and values aligned.
        for (int i = 0; i < seconTags.size(); i++) {
            strFirst.append(" labelList like ?");
            firstArgs.add("%" + seconTags.get(i) + "%");
            if (i < seconTags.size() - 1) {
                strFirst.append(" or ");
            }
        }

        for (int i = 0; i < firstTags.size(); i++) {
            strTwo.append(" labelList like ?");
            twoArgs.add("%" + firstTags.get(i) + "%");
            if (i < firstTags.size() - 1) {
                strTwo.append(" or ");
            }
        }


        String strP = strProject.toString();
        String strF = strFirst.toString();
        String strT = strTwo.toString();

        List<String> args = new ArrayList<>();
        args.add(empId);
        String sql = "";
        if (!TextUtils.isEmpty(strP)) {
            // For example, projects p1 and p2 with one second tag s give "idEmp = ? and nmProjTag
            // in (?,?) and ( labelList like ?)" with the arguments empId, p1, p2, "%s%".
            sql = "idEmp = ? and nmProjTag in (" + strP + ")";
            args.addAll(projectArgs);
        } else
            sql = "idEmp = ?";

        if (!TextUtils.isEmpty(strF)) {
            sql += " and (" + strF + ")";
            args.addAll(firstArgs);
        }

        if (!TextUtils.isEmpty(strT)) {
            sql += " and (" + strT + ")";
            args.addAll(twoArgs);
        }

        // idPatList is raw SQL appended with no arguments, so it needs its own leading connective
        // and must not contain placeholders.
        if (!TextUtils.isEmpty(idPatList))
            sql += idPatList;

        // Puts the clause in front of its arguments, the form LitePal.where expects.
        args.add(0, sql);
        return LitePal.where(args.toArray(new String[0])).find(PatientVo.class);
    }
}
